/*
 * Ten constants for what started a search; PendingSearchState parses them by name.
 */
package com.fenvovel.scout.log;

public enum SearchTrigger {
    VOICE, ONEBOX, CATEGORY, WAYPOINT, DASHBOARD_RECOMMENDATION, ARRIVAL_RECOMMENDATION, RECENT, FAVORITE, RGC, MULTIBOX
}
