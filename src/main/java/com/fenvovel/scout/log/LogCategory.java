/*
 * Ten constants grouping logged events into feature categories.
 */
package com.fenvovel.scout.log;

public enum LogCategory {

    PROFILE, FTUE, RETENTION, DOWNLOAD_MAPS, TRAFFIC_ALERT, CAMERA_ALERT, SATELLITE_MAP_VIEW, DSR, ROUTE, STATIC_NAV
}
