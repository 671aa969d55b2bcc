/*
 * Declares a package-private enum with the single constant gpsLocationSetting.
 */
package com.fenvovel.scout.module.splash;

enum GpsPromptState {

    gpsLocationSetting
}
