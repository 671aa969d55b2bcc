/*
 * Declares eight constants, one per kind of place source.
 */
package com.fenvovel.scout.module.dashboard.place;

public enum PoiSourceType {
    favorite,
    recent,
    searchResultList,
    RGC,
    airport,
    DSR,
    appLink,
    poiDetail,
}
