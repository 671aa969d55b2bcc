/*
 * Static helpers for building search results and matching ads to them. Each SearchResult is
 * wrapped in a CommonSearchResult of type entityResultWithOrganicAds. Organic ads are matched to
 * those wrappers by entity id. The sponsor-ad offset for a page comes from the per-page count in
 * SearchConfig.
 */
package com.fenvovel.scout.module.common.search;

import android.os.Bundle;

import com.fenvovel.ad.vo.OrganicAdsResponse;
import com.fenvovel.ad.vo.RichAdvertisement;
import com.fenvovel.ad.vo.SearchAdvertisement;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResult;
import com.fenvovel.scout.module.common.search.vo.EntityResultWithOrganicAds;
import com.fenvovel.scout.module.common.search.vo.ResultType;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.service.module.entity.vo.EntitySearchResponse;
import com.fenvovel.scout.service.module.entity.vo.SearchResult;

import java.util.ArrayList;

/**
 * The entity search common result.
 */
public class CommonSearchResults {
    public static void addEntitySearchResults(ArrayList<CommonSearchResult> commonSearchResults,
                                              EntitySearchResponse entitySearchResponse) {
        addSearchResults(commonSearchResults, entitySearchResponse.searchResults);
    }

    public static void addEntitySearchResults(ArrayList<CommonSearchResult> commonSearchResults,
                                              ArrayList<SearchResult> searchResults) {
        addSearchResults(commonSearchResults, searchResults);
    }

    /**
     * Results are appended to the given list without clearing it, and searchResults must not be
     * null. Ranks start at 0 for each call, whatever the list already holds. Example: three
     * results appended to a list of two get ranks 0, 1 and 2.
     */
    public static void addSearchResults(ArrayList<CommonSearchResult> commonSearchResults, ArrayList<SearchResult> searchResults) {
        int rank = 0;
        for (SearchResult searchResult : searchResults) {
            CommonSearchResult commonSearchResult = new CommonSearchResult(ResultType.entityResultWithOrganicAds,
                    new EntityResultWithOrganicAds(searchResult, rank++));
            commonSearchResults.add(commonSearchResult);
        }
    }

    /**
     * Offset of the sponsor ads for the given page; 0 when there are no sponsor ads.
     */
    public static int computeSponsorAdsOffset(int sponsorAdsOffset,
                                              ArrayList<SearchAdvertisement> sponsorAds) {
        // The per-page count is read and parsed before the list check, so a missing property
        // throws even for an empty list. Example: page offset 2 with 3 ads per page gives 6; a
        // null or empty ad list gives 0.
        int numberOfAdsPerPage = SearchConfig.getInstance().getSponsorAdsPerPage();
        return sponsorAds != null && sponsorAds.size() > 0 ? (sponsorAdsOffset * numberOfAdsPerPage) : 0;
    }

    static void attachOrganicAds(ArrayList<CommonSearchResult> searchResults,
                                 OrganicAdsResponse adsResponse) {
        ArrayList<RichAdvertisement> advertisements = adsResponse.results;
        // Ads are indexed by entity id in a Bundle, so for a duplicate entity id the later ad
        // replaces the earlier one.
        Bundle bundle = new Bundle(advertisements.size());

        for (RichAdvertisement advertisement : advertisements) {
            bundle.putParcelable(advertisement.entityId, advertisement);
        }
        // A null result list skips matching, but adsResponse.results must still be non-null for
        // the indexing above.
        if (searchResults != null) {
            for (CommonSearchResult commonSearchResult : searchResults) {
                if (commonSearchResult.isEntityResultWithOrganicAds()) {
                    EntityResultWithOrganicAds entityResultWithOrganicAds = (EntityResultWithOrganicAds) commonSearchResult.payload;
                    String entityId = entityResultWithOrganicAds.searchResult.entity.entityId;
                    RichAdvertisement advertisement = (RichAdvertisement) bundle.get(entityId);
                    // A result whose entity has no matching ad keeps whatever richAdvertisement it
                    // already had.
                    if (advertisement != null) {
                        entityResultWithOrganicAds.richAdvertisement = advertisement;
                    }
                }
            }
        }
    }

    /**
     * A null entity gives an empty list. Otherwise the entity is put into a new SearchResult and
     * returned as a one-element list.
     */
    public static ArrayList<CommonSearchResult> toCommonSearchResults(Entity entity) {
        ArrayList<CommonSearchResult> commonSearchResults = new ArrayList<CommonSearchResult>();
        if (entity != null) {
            SearchResult searchResult = new SearchResult();
            searchResult.entity = entity;
            commonSearchResults = wrapSearchResult(searchResult);
        }
        return commonSearchResults;
    }

    /**
     * Convert the com.fenvovel.scout.service.module.entity.vo.SearchResult data to the com.fenvovel.scout.module.common.search.vo.CommonSearchResult.
     *
     * @param searchResult com.fenvovel.scout.service.module.entity.vo.SearchResult data
     * @return the list of com.fenvovel.scout.module.common.search.vo.CommonSearchResult
     */
    public static ArrayList<CommonSearchResult> wrapSearchResult(SearchResult searchResult) {
        ArrayList<CommonSearchResult> searchResults = new ArrayList<CommonSearchResult>();
        if (searchResult != null) {
            CommonSearchResult commonSearchResult =
                    new CommonSearchResult(ResultType.entityResultWithOrganicAds,
                            new EntityResultWithOrganicAds(searchResult, 0));
            // The key is the entity id followed by the current time in milliseconds, so wrapping
            // the same entity at different moments gives distinct keys. A result without an entity
            // gets an empty key.
            commonSearchResult.key = searchResult.entity == null ?
                    "" : searchResult.entity.entityId + System.currentTimeMillis();
            searchResults.add(commonSearchResult);
        }
        return searchResults;
    }
}
