/*
 * Names the review sources a ReviewRatingFacetData can refer to; parcels store each one by its
 * constant name.
 */
package com.fenvovel.scout.service.module.entity.vo;

public enum ReviewSource {
    TNREVIEW, YELP, TRIPADVISOR, HERE
}
