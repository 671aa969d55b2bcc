/*
 * Display modes MAP and LIST; AnalyticsLogger3 logs their names as display.
 */
package com.fenvovel.scout.log;

public enum ResultView {

    MAP,
    LIST;

}
