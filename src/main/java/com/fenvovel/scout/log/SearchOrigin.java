package com.fenvovel.scout.log;

/**
 * For logging purposes, the origin of a search request.
 */
public enum SearchOrigin {

    /**
     * Searches started from the current location.
     */
    YAH,
    DASHBOARD_RECOMMENDATION,
    ARRIVAL_RECOMMENDATION,
    SRP,
    RECENTS,
    FAVORITES,
    EXPLORE_CATEGORY,
    PLACE_DETAILS
}
