/*
 * Entity search contract: implementations supply search, detail, suggestion, driving search,
 * fallback and cached lookups. The default methods are alternate names that forward to these. Two
 * of them, fetchEntityDetails and searchDriving, also copy the response status's status value into
 * its statusCode field.
 */
package com.fenvovel.scout.service.module.entity;

import com.fenvovel.scout.service.module.entity.vo.DrivingSearch.DrivingSearchRequest;
import com.fenvovel.scout.service.module.entity.vo.DrivingSearch.DrivingSearchResponse;
import com.fenvovel.scout.service.module.entity.vo.EntityDetailRequest;
import com.fenvovel.scout.service.module.entity.vo.EntityDetailResponse;
import com.fenvovel.scout.service.module.entity.vo.EntitySearchRequest;
import com.fenvovel.scout.service.module.entity.vo.EntitySearchResponse;
import com.fenvovel.scout.service.module.entity.vo.EntitySuggestionsRequest;
import com.fenvovel.scout.service.module.entity.vo.EntitySuggestionsResponse;

public interface EntitySearchApi {
    EntitySearchResponse search(EntitySearchRequest request) throws EntityException2;
    EntityDetailResponse getDetail(EntityDetailRequest request) throws EntityException2;
    /**
     * getDetail, with the response's status also under statusCode.
     */
    default EntityDetailResponse fetchEntityDetails(EntityDetailRequest request) throws EntityException2 {
        EntityDetailResponse response = getDetail(request);
        // A null status is passed back as it is, without the copy.
        if (response.status != null) {
            response.status.statusCode = response.status.status;
        }
        return response;
    }
    EntitySuggestionsResponse suggest(EntitySuggestionsRequest request) throws EntityException2;

    default EntitySuggestionsResponse getEntitySuggestions(EntitySuggestionsRequest request) throws EntityException2 { return suggest(request); }
    
    DrivingSearchResponse drivingSearch(DrivingSearchRequest request) throws EntityException2;

    /**
     * drivingSearch, with the response's status also under statusCode.
     */
    default DrivingSearchResponse searchDriving(DrivingSearchRequest request) throws EntityException2 {
        DrivingSearchResponse response = drivingSearch(request);
        if (response.status != null) {
            response.status.statusCode = response.status.status;
        }
        return response;
    }
    
    EntityDetailResponse getDetailFallback(EntityDetailRequest request) throws EntityException2;
    EntitySearchResponse searchFallback(EntitySearchRequest request) throws EntityException2;

    /**
     * Forwards to searchFallback, not to search.
     */
    default EntitySearchResponse searchAtLocation(EntitySearchRequest request) throws EntityException2 { return searchFallback(request); }
    
    EntityDetailResponse getDetailCached(EntityDetailRequest request) throws EntityException2;

    /**
     * Forwards to getDetail like fetchEntityDetails, but without the status copy.
     */
    default EntityDetailResponse getEntityDetails(EntityDetailRequest request) throws EntityException2 {
        return getDetail(request);
    }

    /**
     * A plain alias for search.
     */
    default EntitySearchResponse fetch(EntitySearchRequest request) throws EntityException2 {
        return search(request);
    }

    /**
     * getEntityDetail and fetchDetails use the cached lookup, while getEntityDetails uses
     * getDetail. The names differ by one letter, so check which one a caller needs.
     */
    default EntityDetailResponse getEntityDetail(EntityDetailRequest request) throws EntityException2 {
        return getDetailCached(request);
    }

    default EntityDetailResponse fetchDetails(EntityDetailRequest request) throws EntityException2 {
        return getDetailCached(request);
    }

    /**
     * Despite the name, no date is passed; this and fetchDetailsOnDate forward the request
     * unchanged to getDetailFallback.
     */
    default EntityDetailResponse getEntityDetailByDate(EntityDetailRequest request) throws EntityException2 {
        return getDetailFallback(request);
    }

    default EntityDetailResponse fetchDetailsOnDate(EntityDetailRequest request) throws EntityException2 {
        return getDetailFallback(request);
    }
}
