/*
 * Names of the Intent extras through which background results reach the widget views.
 */
package com.fenvovel.scout.module.searchwidget.update;

enum ExtraKey {
    travelTimeHome, trafficTimeHome,
    travelTimeWork, trafficTimeWork,
    address,
    temperature;
}
