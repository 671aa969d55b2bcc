/*
 * Implements the ad service against an HTTP backend: each call reads its endpoint URL from
 * AdManager's configuration, builds a GET URL or a POST JSON body, sends it through the shared
 * HttpRequester, and turns the reply into a response object. A non-empty body is parsed as JSON
 * into the response, while an empty or missing body instead fills the status from the raw HTTP
 * result. Every call measures its elapsed time and logs its start, URL and finish. Any thrown
 * error, including a failure on a null request field, is wrapped in AdServiceException.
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
import com.fenvovel.foundation.http.HttpRequester;
import com.fenvovel.foundation.http.HttpResult;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.ServiceStatus;

import java.net.URLEncoder;
import java.util.HashMap;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public final class CloudAdService extends AbstractAdLogger
{
	private static final CloudAdService INSTANCE = new CloudAdService();

	private CloudAdService() {}

	public static CloudAdService getInstance() {return INSTANCE;}

	/**
	 * Yields the detail URL with a literal {id} placeholder, laid out like getAdDetail's URL, e.g.
	 * "base/ads/v1/detail/{id}/json" when ADS is "base".
	 */
	static String getDetailUrlTemplate()
	{
		return AdManager.getInstance().config.getProperty("service.ads.cloud.detail.url") + "/{id}/json";
	}

	@Override
	public final SearchAdsResponse searchAds(SearchAdsRequest request) throws AdServiceException
	{
		// The start time feeds both elapsedTime on the response and the finish log, which runs
		// even when the call fails.
		long start = System.currentTimeMillis();
		try
		{
			logTrace(getClass(), LogPriority.debug, "start searchAds request to cloud.");

			StringBuilder urlBuffer = new StringBuilder(AdManager.getInstance().config.getProperty("service.ads.cloud.search.url"));
			urlBuffer.append("/json");

			String characterEncoding = "utf-8";

			// A null query becomes an empty string so the encoder always has input; reserved
			// characters are escaped using UTF-8 form encoding.
			String query = request.query == null ? "" : request.query;
            urlBuffer.append("?query=" + URLEncoder.encode(query, characterEncoding));
            // location must be set; a null location throws here and surfaces as
            // AdServiceException.
            urlBuffer.append("&current_location=" + request.location.lat + "," + request.location.lon);

            // Each category and route point becomes its own repeated parameter, e.g. two
            // categories give "&category=a&category=b".
            if(request.categories != null)
                for(String category : request.categories)
                    urlBuffer.append("&category=" + category);

            if(request.routePoints != null)
                for(LatLon latLon : request.routePoints)
                    urlBuffer.append("&route_point=" + latLon.lat + "," + latLon.lon);

            urlBuffer.append("&offset=" + request.offset);
			urlBuffer.append("&limit=" + request.limit);
			
			// geo_source is appended with "" passed as the fallback value to the lookup.
			urlBuffer.append("&geo_source=" + AdManager.getInstance().config.getProperty("service.ads.geo.source", ""));

			String url = urlBuffer.toString();
			logTrace(getClass(), LogPriority.debug, "searchAds url: " + url);

			HttpResult httpResult = HttpRequester.getInstance().get(url, request.context);
			byte[] responseBody = httpResult.body;

			SearchAdsResponse response = new SearchAdsResponse();
            response.status = new ServiceStatus();
            // When a body is present, applyResponse is not called, so the status reflects only
            // what JSON parsing sets.
            if(responseBody != null && responseBody.length > 0)
            {
                JSONObject jsonObject = new JSONObject(new String(responseBody));
                response.fromJsonPacket(jsonObject);
            }
            else
            {
                response.status.applyResponse(httpResult);
            }
			response.elapsedTime = System.currentTimeMillis() - start;
			return response;
		}
		catch (Throwable t)
		{
			// Catching Throwable means runtime errors and JSON parse failures reach callers only
			// as AdServiceException.
			throw new AdServiceException(t);
		}
		finally
		{
			// Logged in milliseconds; runs on success and failure alike.
			logTrace(getClass(), LogPriority.debug,"finish searchAds request to cloud, and cost time is " + (System.currentTimeMillis() - start));
		}
	}

    @Override
	public final OrganicAdsResponse getOrganicAds(OrganicAdsRequest request) throws AdServiceException
	{
		long start = System.currentTimeMillis();
		try
		{
			logTrace(getClass(), LogPriority.debug,"start organicAds request to cloud.");
			StringBuilder urlBuffer = new StringBuilder(AdManager.getInstance().config.getProperty("service.ads.cloud.organic.url"));
			urlBuffer.append("/json?");

			// An empty id list sends no request and returns null, not an empty response; the
			// finally block still logs.
			if(request.entityIds.size() <= 0)
			{
				logTrace(getClass(), LogPriority.debug,"the request didn't contain any entity id.");
				return null;
			}

			// index keeps the first entity_id directly after "/json?", so three ids give
			// "entity_id=a&entity_id=b&entity_id=c".
			int index = 0;
			for(String entityId : request.entityIds)
			{
				if(index > 0) urlBuffer.append("&");
				urlBuffer.append("entity_id=" + entityId);
				index++;
			}
			
			// Because the list is non-empty here, this leading '&' always follows at least one
			// entity_id.
			urlBuffer.append("&geo_source=" + AdManager.getInstance().config.getProperty("service.ads.geo.source", ""));

			String url = urlBuffer.toString();
			logTrace(getClass(), LogPriority.debug,"organicAds url: " + url);

            HttpResult httpResult = HttpRequester.getInstance().get(url, request.context);
			byte[] responseBody = httpResult.body;

			OrganicAdsResponse response = new OrganicAdsResponse();
            response.status = new ServiceStatus();
            if(responseBody != null && responseBody.length > 0)
            {
                JSONObject jsonObject = new JSONObject(new String(responseBody));
                response.fromJsonPacket(jsonObject);
            }
            else
            {
                response.status.applyResponse(httpResult);
            }
            response.elapsedTime = System.currentTimeMillis() - start;
			return response;
		}
		catch (Throwable t)
		{
			throw new AdServiceException(t);
		}
		finally
		{
			logTrace(getClass(), LogPriority.debug,"finish organicAds request to cloud, and cost time is " + (System.currentTimeMillis() - start));
		}
	}

	@Override
	public final AdDetailResponse getAdDetail(AdDetailRequest request) throws AdServiceException
	{
		long start = System.currentTimeMillis();
		try
		{
			logTrace(getClass(), LogPriority.debug,"start detail request to cloud.");

			StringBuilder urlBuffer = new StringBuilder(AdManager.getInstance().config.getProperty("service.ads.cloud.detail.url"));
			request.copyAliasesToFields();
			// The path becomes "/<advertisementId>/json" after the configured detail URL, matching
			// the {id} layout of getDetailUrlTemplate.
			urlBuffer.append("/" + request.advertisementId + "/json");

			String url = urlBuffer.toString();
			logTrace(getClass(), LogPriority.debug,"detail url: " + url);
			
			HttpResult httpResult = HttpRequester.getInstance().get(url, request.context);
			byte[] responseBody = httpResult.body;

			AdDetailResponse response = new AdDetailResponse();
			response.status = new ServiceStatus();
			if(responseBody != null && responseBody.length > 0)
			{
				JSONObject jsonObject = new JSONObject(new String(responseBody));
				response.fromJsonPacket(jsonObject);
			}
			else
			{
				response.status.applyResponse(httpResult);
			}
			response.elapsedTime = System.currentTimeMillis() - start;
			return response;
		}
		catch (Throwable t)
		{
			throw new AdServiceException(t);
		}
		finally
		{
			logTrace(getClass(), LogPriority.debug,"finish detail request to cloud, and cost time is " + (System.currentTimeMillis() - start));
		}
	}

	@Override
	public final AdEventResponse reportAdEvent(AdEventRequest request) throws AdServiceException
	{
		long start = System.currentTimeMillis();
		try
		{
			logTrace(getClass(), LogPriority.debug,"start report events request to cloud.");

			// Unlike the GET calls, the report URL is used as configured with no suffix, and the
			// events travel in the POST body.
			String url = AdManager.getInstance().config.getProperty("service.ads.cloud.report.url");
			logTrace(getClass(), LogPriority.debug,"Ad event report url: " + url);

			// The body is the request's JSON text {"events":[...]}; an empty header map is passed,
			// so this call adds no headers of its own.
			JSONObject jsonObj = request.toJsonPacket();
			StringEntity se = new StringEntity(jsonObj.toString());
			HttpResult httpResult = HttpRequester.getInstance().post(url, new HashMap<String, String>(), request.context, se);
			byte[] responseBody = httpResult.body;

			AdEventResponse response = new AdEventResponse();
			response.status = new ServiceStatus();
			if(responseBody != null && responseBody.length > 0)
			{
				JSONObject jsonObject = new JSONObject(new String(responseBody));
				response.fromJsonPacket(jsonObject);
			}
			else
			{
				response.status.applyResponse(httpResult);
			}
			response.elapsedTime = System.currentTimeMillis() - start;
			return response;
		}
		catch (Throwable t)
		{
			throw new AdServiceException(t);
		}
		finally
		{
			logTrace(getClass(), LogPriority.debug,"finish report events request to cloud, and cost time is " + (System.currentTimeMillis() - start));
		}
	}
}
