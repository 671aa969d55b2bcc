/*
 * Package-private enum holding a single constant, gpsLocationSetting, and nothing else.
 */
package com.fenvovel.scout.module;

enum GpsSettingType
{
    gpsLocationSetting;
}
