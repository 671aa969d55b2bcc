/*
 * Tags a CommonSearchResult payload; constant names are written into Parcels.
 */
package com.fenvovel.scout.module.common.search.vo;

public enum ResultType {
    sponsorAds,
    entityResultWithOrganicAds;
}
