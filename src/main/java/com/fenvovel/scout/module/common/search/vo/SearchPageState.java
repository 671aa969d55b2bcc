/*
 * Sorts an entity search response into page states. resolve picks the logged state; resolveKind
 * maps it to the next screen; determine marks place pages as sponsor pages. LIST, MAP and the
 * other screen states come only from resolveKind or other callers, never from resolve itself.
 */
package com.fenvovel.scout.module.common.search.vo;

import com.fenvovel.scout.service.module.entity.vo.EntityKind;
import com.fenvovel.scout.service.module.entity.vo.EntitySearchResponse;
import com.fenvovel.scout.service.module.entity.vo.SearchResult;

/**
 * What a page of search results holds, read from the entity search response: the logged search
 * type, the screen the one box goes on to, and whether the page is one that carries ads.
 */
public enum SearchPageState {
    NONE,
    NO_RESULTS,
    SUGGESTION,
    POI,
    SUGGESTION_ADDRESS,
    ADDRESS,
    RESULTS_EXHAUSTED,
    DID_YOU_MEAN,
    ADDRESS_WITHOUT_LIST,
    LIST,
    MAP,
    SPONSOR_PAGE;

    /**
     * The logged state of a page at the given offset.
     */
    public static SearchPageState resolve(int offset, EntitySearchResponse response) {
        // A missing response yields NONE, which resolveKind and determine pass on as no screen.
        if (response == null) {
            return NONE;
        }
        boolean hasSuggestions = response.querySuggestions != null && !response.querySuggestions.isEmpty();
        if (response.searchResults == null || response.searchResults.isEmpty()) {
            if (hasSuggestions) {
                return SUGGESTION;
            }
            // An empty page past the first, at offset above 0, means paging has run out. At offset
            // 0, it means the search found nothing.
            return offset > 0 ? RESULTS_EXHAUSTED : NO_RESULTS;
        }
        if (allAddresses(response)) {
            // A single address with no suggestions is shown directly. Two or more addresses, or
            // any suggestion, need a choice. For example, offset 0 with 3 addresses gives
            // SUGGESTION_ADDRESS, which resolveKind maps to DID_YOU_MEAN.
            return hasSuggestions || response.searchResults.size() > 1 ? SUGGESTION_ADDRESS : ADDRESS;
        }
        // Any result that is not an address, or has no entity, makes the page a list of places.
        return POI;
    }

    /**
     * The screen a response goes on to: the suggestion list, the did-you-mean list of addresses,
     * an address shown without a list, or the list of places.
     */
    public static SearchPageState resolveKind(int offset, EntitySearchResponse response) {
        switch (resolve(offset, response)) {
            case SUGGESTION:
                return SUGGESTION;
            case SUGGESTION_ADDRESS:
                return DID_YOU_MEAN;
            case ADDRESS:
                return ADDRESS_WITHOUT_LIST;
            case POI:
                return LIST;
            default:
                // NONE, NO_RESULTS and RESULTS_EXHAUSTED lead to no screen.
                return NONE;
        }
    }

    /**
     * A page of places is one that ads are requested for.
     */
    public static SearchPageState determine(int offset, EntitySearchResponse response) {
        // Every state other than POI passes through unchanged.
        return resolve(offset, response) == POI ? SPONSOR_PAGE : resolve(offset, response);
    }

    private static boolean allAddresses(EntitySearchResponse response) {
        for (SearchResult result : response.searchResults) {
            // A result with no entity counts as not an address.
            if (result.entity == null || result.entity.entityKind != EntityKind.Address) {
                return false;
            }
        }
        return true;
    }
}
