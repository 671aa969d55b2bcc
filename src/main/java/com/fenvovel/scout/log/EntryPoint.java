/*
 * Nine constants for the screen or flow a user entered from.
 */
package com.fenvovel.scout.log;

public enum EntryPoint {

    FTUE, SPLASH, DASHBOARD, ROUTE, PLACE_DETAILS, WAYPOINT, NAVIGATION, SRP, OTHER
}
