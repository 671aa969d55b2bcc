/*
 * Day and night mode settings: AUTOMATIC, DAYTIME or NIGHTTIME.
 */
package com.fenvovel.scout.log;

public enum DayNightMode {
   AUTOMATIC,
   DAYTIME,
   NIGHTTIME
}
