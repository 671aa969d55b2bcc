package com.fenvovel.scout.module.map;

/**
 * Source of search results on map.
 *
 */
public enum MapSearchSource {
    /**
     * Values mark where a map search result came from.
     */
    favorite,
    recent,
    searchResultList,
    RGC,
    airport,
    DSR,
    appLink,
    poiDetail
}
