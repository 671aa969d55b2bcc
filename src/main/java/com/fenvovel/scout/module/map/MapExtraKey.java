/*
 * Enum whose constant names act as intent extra keys through name(), as PanelStateRunnable reads
 * isDisplayExpandPoiInstruction, so renaming a constant changes the key string that both writers
 * and readers use.
 */
package com.fenvovel.scout.module.map;

/**
 * Extra keys used in intent.
 *
 */
public enum MapExtraKey {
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
    placeResultCurrentIndexAnnotation,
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
