/*
 * Contract for ad operations: search, organic ads for entities, one ad's detail, and event
 * reporting, each failing with AdServiceException. Only the four abstract methods need an
 * implementation. fetchDetail and reportAdEvents simply forward to them, and fetchOrganicAds also
 * mirrors the status.
 */
package com.fenvovel.ad;

import com.fenvovel.ad.vo.AdDetailRequest;
import com.fenvovel.ad.vo.AdDetailResponse;
import com.fenvovel.ad.vo.AdEventRequest;
import com.fenvovel.ad.vo.AdEventResponse;
import com.fenvovel.ad.vo.OrganicAdsRequest;
import com.fenvovel.ad.vo.OrganicAdsResponse;
import com.fenvovel.ad.vo.SearchAdsRequest;
import com.fenvovel.ad.vo.SearchAdsResponse;

public interface AdService
{
    SearchAdsResponse searchAds(SearchAdsRequest request) throws AdServiceException;

    OrganicAdsResponse getOrganicAds(OrganicAdsRequest request) throws AdServiceException;

    /**
     * getOrganicAds, with the response's status also under statusCode.
     */
    default OrganicAdsResponse fetchOrganicAds(OrganicAdsRequest request) throws AdServiceException {
        OrganicAdsResponse response = getOrganicAds(request);
        // A null response, as CloudAdService returns for an empty entity list, passes through
        // untouched, and so does a response without a status.
        if (response != null && response.status != null) {
            response.status.statusCode = response.status.status;
        }
        return response;
    }

    AdDetailResponse getAdDetail(AdDetailRequest request) throws AdServiceException;

    default AdDetailResponse fetchDetail(AdDetailRequest request) throws AdServiceException {
        return getAdDetail(request);
    }

    AdEventResponse reportAdEvent(AdEventRequest request) throws AdServiceException;

    default AdEventResponse reportAdEvents(AdEventRequest request) throws AdServiceException
    {
        return reportAdEvent(request);
    }
}
