/*
 * Names the tabs of a POI detail view, one per kind of content, plus ALL_FACETS and NO_FACETS.
 */
package com.fenvovel.scout.module.map;

/**
 * Represents a POI-detail related tab.
 */
enum PoiDetailTab {
    DESCRIPTION,
    OPEN_HOURS,
    REVIEW_RATINGS,
    RESERVATION,
    PHOTOS,
    MENU,
    DEALS,
    EXTRA_ATTRIBUTES,
    GAS_PRICES,
    THEATER,
    PARKING_RATE,
    EVENT_DETAIL,
    ALL_FACETS,

    NO_FACETS
}
