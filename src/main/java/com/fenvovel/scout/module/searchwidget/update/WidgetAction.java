/*
 * The four background steps a SearchWidgetTask can run, selected by constant name.
 */
package com.fenvovel.scout.module.searchwidget.update;

enum WidgetAction {
    rgc,
    etaHome,
    etaWork,
    weather
}
