/*
 * Names the extras stored on the dashboard activity's intent. Each constant's name() is the key
 * string, so renaming a constant changes the key used by DashboardPoiController and any other
 * reader.
 */
package com.fenvovel.scout.module.dashboard.place;

/**
 * Keys of the extras stored on the dashboard activity's intent.
 */
public enum DashboardExtraKey {
    placeResultCurrentIndex,
    vehicleLocation,
    isGpsError,
    geocodeLatLon,
    listenForAdsBroadcast,
    firstPageShown,
    showPlacesOverview,
    type,
    placeDetailsTrigger,
    driveType,
    isDisplayExpandPoiInstruction,
    isDisplaySwipePoiInstruction,
    placeResultCurrentAnnotation,
    ratingUrl,
    poiDetailResponseId,
    currentTheaterFacet,
    theaterPageIndex,
    theaterPageResponseId,
    gasPrice,
    facetLocal,
    poiRatingsResponseId,
    requestTheaterAnnotation,
    isNeedMiniPoiExpand,
    isFromPlaceList;
}
