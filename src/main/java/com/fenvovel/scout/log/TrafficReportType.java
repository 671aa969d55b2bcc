/*
 * Eight constants for the kinds of traffic report a user can file.
 */
package com.fenvovel.scout.log;

public enum TrafficReportType {

    CONGESTION, ACCIDENT, HAZARDS, POLICE, NAVIGATION_ISSUES, CONSTRUCTION, ROAD_CLOSED, MISCELLANEOUS
}
