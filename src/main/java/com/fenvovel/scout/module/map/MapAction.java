package com.fenvovel.scout.module.map;

/**
 * Enumeration of map actions.
 */
public enum MapAction {
    /**
     * Load data.
     */
    loadData,

    /**
     * Update vehicle location.
     */
    updateVehicleLocation,

    /**
     * Process geocode request.
     */
    requestGeocode,

    /**
     * Location Provider Disabled.
     */
    providerDisabled,

    /**
     * Report an Issue action.
     */
    reportAnIssue,

    /**
     * Ads Detail action.
     */
    adsDetail,

    /**
     * Poi Detail action.
     */
    poiDetail,

    /**
     * Review Ratings action.
     */
    reviewRatings,

    /**
     * Theater Detail action.
     */
    theaterDetail,

    /**
     * Weather action.
     */
    requestWeather,

    /**
     * ETA action.
     */
    requestETA;

}
