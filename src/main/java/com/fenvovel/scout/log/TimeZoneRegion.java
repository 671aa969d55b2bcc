/*
 * Four constants for time zone regions: three US ones plus NORTH_AMERICA.
 */
package com.fenvovel.scout.log;

public enum TimeZoneRegion {

    WESTERN_US, CENTRAL_US, EASTERN_US, NORTH_AMERICA
}
