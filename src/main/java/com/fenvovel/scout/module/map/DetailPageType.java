/*
 * Lists the kinds of detail page the map module distinguishes.
 */
package com.fenvovel.scout.module.map;

enum DetailPageType {
    annotation,
    adsDetail,
    entityDetail,
    facetDetail,
    reviewAndRating,
    position,
    searchCat
}
