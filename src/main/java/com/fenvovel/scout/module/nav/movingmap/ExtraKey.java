package com.fenvovel.scout.module.nav.movingmap;

/**
 * The moving map's state keys under the name the mini POI pager reads them by; each constant has
 * the name of its MovingMapStateKey twin, so both address the same intent extra.
 */
enum ExtraKey {
    placeResultCurrentIndex, brandCode, distanceToDestination, isSearchParkingAtDest, selectedCategoryLabel
}
