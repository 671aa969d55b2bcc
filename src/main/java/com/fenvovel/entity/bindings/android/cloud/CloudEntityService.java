/*
 * Implements the entity service by calling a remote cloud endpoint over HTTP and parsing the JSON
 * reply into the matching response type. Most operations build a GET URL from the request fields
 * through URLParamBuilder. The driving-search, driving-filter and exit-search operations instead
 * serialize the whole request to JSON and POST it. Both paths go through CloudHttpService with the
 * shared connection and config. Any Throwable raised inside an operation's try block becomes a
 * response whose status is filled by ResponseStatusHelper, so those steps return a response
 * instead of throwing. Category listing, group search and action reporting answer locally with a
 * not-supported status and never touch the network.
 */
package com.fenvovel.entity.bindings.android.cloud;

import com.fenvovel.entity.bindings.android.EntityException;
import com.fenvovel.entity.bindings.android.EntityService;
import com.fenvovel.entity.bindings.android.EntityServiceConfig;
import com.fenvovel.entity.bindings.android.EntityServiceContext;
import com.fenvovel.entity.bindings.android.cloud.converter.RequestConverter;
import com.fenvovel.entity.bindings.android.cloud.converter.SearchResponseConverter;
import com.fenvovel.entity.bindings.android.cloud.util.URLParamBuilder;
import com.fenvovel.entity.bindings.android.cloud.util.URLUtil;
import com.fenvovel.entity.bindings.android.commons.util.PolylineUtils;
import com.fenvovel.entity.bindings.android.helper.EntityServiceStatusHelper;
import com.fenvovel.entity.bindings.android.response.ResponseStatusHelper;
import com.fenvovel.entity.service.model.common.GeoPoint;
import com.fenvovel.entity.service.model.json.EntityJsonConverter;
import com.fenvovel.entity.service.model.v4.EntityActionReportingRequest;
import com.fenvovel.entity.service.model.v4.EntityActionReportingResponse;
import com.fenvovel.entity.service.model.v4.EntityCategoryRequest;
import com.fenvovel.entity.service.model.v4.EntityCategoryResponse;
import com.fenvovel.entity.service.model.v4.EntityDetailRequest;
import com.fenvovel.entity.service.model.v4.EntityDetailResponse;
import com.fenvovel.entity.service.model.v4.EntityDiscoverBrandRequest;
import com.fenvovel.entity.service.model.v4.EntityDiscoverBrandResponse;
import com.fenvovel.entity.service.model.v4.EntityDiscoverCategoryRequest;
import com.fenvovel.entity.service.model.v4.EntityDiscoverCategoryResponse;
import com.fenvovel.entity.service.model.v4.EntityDtsFilterRequest;
import com.fenvovel.entity.service.model.v4.EntityDtsFilterResponse;
import com.fenvovel.entity.service.model.v4.EntityDtsRequest;
import com.fenvovel.entity.service.model.v4.EntityDtsResponse;
import com.fenvovel.entity.service.model.v4.EntityExitSearchRequest;
import com.fenvovel.entity.service.model.v4.EntityExitSearchResponse;
import com.fenvovel.entity.service.model.v4.EntityGroupSearchRequest;
import com.fenvovel.entity.service.model.v4.EntityGroupSearchResponse;
import com.fenvovel.entity.service.model.v4.EntityRequest;
import com.fenvovel.entity.service.model.v4.EntityRgcRequest;
import com.fenvovel.entity.service.model.v4.EntitySearchRequest;
import com.fenvovel.entity.service.model.v4.EntitySearchResponse;
import com.fenvovel.entity.service.model.v4.EntityServiceStatus;
import com.fenvovel.entity.service.model.v4.EntitySuggestionRequest;
import com.fenvovel.entity.service.model.v4.EntitySuggestionResponse;
import com.fenvovel.entity.service.model.v4.EntityVersionResponse;
import com.fenvovel.entity.service.model.v4.EntityWordSuggestionRequest;
import com.fenvovel.entity.service.model.v4.EntityWordSuggestionResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no per-request state; the only fields are the connection and config set at construction,
 * so one instance can serve many calls.
 */
public class CloudEntityService implements EntityService
{

    /**
     * Day-level pattern used by formatDate for the detail "date" parameter, so a Date carrying any
     * time of day is sent as just its calendar day.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Never null after construction, because the constructor substitutes a DefaultCloudConnection
     * for a null argument; every HTTP call passes this object to CloudHttpService.
     */
    private CloudConnectionInterface connection;

    /**
     * Supplies the cloud endpoint base and a separate timeout per operation; it is read on every
     * call, and nothing here checks it for null, so a null config fails only when an operation
     * first dereferences it.
     */
    private EntityServiceConfig entityServiceConfig;


    /**
     * Passing a null connection is allowed and selects the default connection; the config is
     * stored as given.
     */
    public CloudEntityService(CloudConnectionInterface connection, EntityServiceConfig entityServiceConfig)
    {
        this.connection = connection;
        this.entityServiceConfig = entityServiceConfig;
        if (this.connection == null)
        {
            this.connection = new DefaultCloudConnection();
        }
    }


    /**
     * Delegates with a null connection so the default connection is used.
     */
    public CloudEntityService(EntityServiceConfig entityServiceConfig)
    {
        this(null, entityServiceConfig);
    }


    /**
     * Parses the suggestions JSON and, when the request's debug flag is set, adds three
     * millisecond timings to the response's debug map in the finally block, which runs after
     * either the success or the error return value is chosen.
     */
    @Override
    public EntitySuggestionResponse suggestions(EntitySuggestionRequest request, EntityServiceContext context)
    {
        long startTime = System.currentTimeMillis();
        // callTime and convertTime stay 0 if the remote call or the parse throws, so on failure
        // only the total timing measures real elapsed time.
        long callTime = 0;
        long convertTime = 0;
        // Declared outside the try so the finally block can reach whichever response the try or
        // the catch produced.
        EntitySuggestionResponse response = null;
        try
        {
            String json = callRemoteSuggestionsService(request, context);
            callTime = System.currentTimeMillis();
            response = EntityJsonConverter.fromJson(json, EntitySuggestionResponse.class);
            convertTime = System.currentTimeMillis();
            return response;
        }
        catch (Throwable e)
        {
            // Catching Throwable means network errors, parse errors and runtime exceptions all end
            // here and return an error response in place of an exception.
            response = new EntitySuggestionResponse();
            ResponseStatusHelper.handleError(e, response);
            return response;
        }
        finally
        {
            long endTime = System.currentTimeMillis();
            if (request.isTndebug())
            {
                // An existing debug map from the parsed JSON is kept and extended; a new map is
                // created and attached only when the response has none.
                Map<String, Object> debugInfo = response.getDebugInfo();
                if (debugInfo == null)
                {
                    debugInfo = new HashMap<String, Object>();
                    response.setDebugInfo(debugInfo);
                }
                // Example: start at 1000 ms, call returns at 1180, parse ends at 1195, finally
                // runs at 1196; the entries are total 196, call 180 and conversion 15.
                debugInfo.put("suggestion-timecost-total", String.valueOf(endTime - startTime));
                debugInfo.put("suggestion-timecost-call", String.valueOf(callTime - startTime));
                debugInfo.put("suggestion-timecost-convertion", String.valueOf(convertTime - callTime));
            }
        }
    }


    /**
     * Builds the suggestions URL and issues a GET with the suggestion-specific timeout from the
     * config.
     */
    private String callRemoteSuggestionsService(EntitySuggestionRequest request, EntityServiceContext context)
            throws EntityException
    {
        String url = createSuggestionsUrl(request);
        return doHttpGet(url, request, context, entityServiceConfig.getSuggestionTimeout());
    }


    /**
     * Appends the request fields to the endpoint's suggestions path; location is sent as "lat,lon"
     * or as null when the request has no location.
     */
    private String createSuggestionsUrl(EntitySuggestionRequest request)
    {
        String url = URLUtil.getSuggestionsUrl(entityServiceConfig.getCloudEndPoint());
        URLParamBuilder numericParamBuilder = new URLParamBuilder();
        numericParamBuilder.addUrlParameter("query", request.getQuery());
        numericParamBuilder.addUrlParameter("location", formatLocation(request.getLocation()));
        numericParamBuilder.addUrlParameter("limit", request.getLimit());
        numericParamBuilder.addUrlParameter("intent", request.getIntent());
        numericParamBuilder.addUrlParameter("user_id", request.getUserId());
        numericParamBuilder.addUrlParameter("locale", request.getLocale());
        return url + numericParamBuilder.getQueryString();
    }


    /**
     * Same timing and error pattern as suggestions, with an extra step after parsing that sets up
     * the response's pagination context.
     */
    @Override
    public EntitySearchResponse search(EntitySearchRequest request, EntityServiceContext context)
    {
        long startTime = System.currentTimeMillis();
        long callTime = 0;
        long convertTime = 0;
        EntitySearchResponse response = null;
        try
        {
            String json = callRemoteSearchService(request, context);
            callTime = System.currentTimeMillis();
            response = EntityJsonConverter.fromJson(json, EntitySearchResponse.class);
            // Runs before convertTime is taken, so its cost is counted in the conversion timing,
            // not the call timing; if it throws, the parsed response is discarded for an error
            // response.
            SearchResponseConverter.setPaginationContext(response);
            convertTime = System.currentTimeMillis();
            return response;
        }
        catch (Throwable e)
        {
            response = new EntitySearchResponse();
            ResponseStatusHelper.handleError(e, response);
            return response;
        }
        finally
        {
            long endTime = System.currentTimeMillis();
            if (request.isTndebug())
            {
                Map<String, Object> debugInfo = response.getDebugInfo();
                if (debugInfo == null)
                {
                    debugInfo = new HashMap<String, Object>();
                    response.setDebugInfo(debugInfo);
                }
                debugInfo.put("search-timecost-total", String.valueOf(endTime - startTime));
                debugInfo.put("search-timecost-call", String.valueOf(callTime - startTime));
                debugInfo.put("search-timecost-convertion", String.valueOf(convertTime - callTime));
            }
        }
    }


    /**
     * Has no request or context to pass, so both go to CloudHttpService as null, and the search
     * timeout is reused for this call.
     */
    private String callRemoteVersionService() throws EntityException
    {
        String url = createVersionUrl();
        return doHttpGet(url, null, null, entityServiceConfig.getSearchTimeout());
    }


    /**
     * Builds the search URL and issues a GET with the search timeout.
     */
    private String callRemoteSearchService(EntitySearchRequest request, EntityServiceContext context)
            throws EntityException
    {
        String url = createSearchUrl(request);
        return doHttpGet(url, request, context, entityServiceConfig.getSearchTimeout());
    }


    /**
     * The version URL takes no parameters, only the configured endpoint.
     */
    private String createVersionUrl()
    {
        return URLUtil.getVersionUrl(entityServiceConfig.getCloudEndPoint());
    }


    /**
     * Adds optional parameters only when the request sets them, then the remaining fields
     * unconditionally; the query string is appended to the search path from URLUtil.
     */
    private String createSearchUrl(EntitySearchRequest request)
    {
        String url = URLUtil.getSearchUrl(entityServiceConfig.getCloudEndPoint());
        URLParamBuilder builder = new URLParamBuilder();
        builder.addUrlParameter("query", request.getQuery());
        builder.addUrlParameter("location", formatLocation(request.getLocation()));
        // A null or empty route list adds no "route" parameter; otherwise all route points are
        // encoded together into one polyline string.
        if (request.getRoutes() != null && request.getRoutes().size() > 0)
        {
            builder.addUrlParameter("route", PolylineUtils.encodePolyLine(request.getRoutes()));
        }
        if (request.getBbox() != null)
        {
            // The bounding box is sent in whatever form its toString produces.
            builder.addUrlParameter("bbox", request.getBbox().toString());
        }
        if (request.getPolygon() != null)
        {
            // Polygon points are turned into a string by RequestConverter.formatGeoPoints.
            builder.addUrlParameter("polygon", RequestConverter.formatGeoPoints(request.getPolygon()));
        }
        if (request.getBrandIds() != null)
        {
            // Brand ids go through formatList, so [3, null, 7] becomes "3,7"; an empty list gives
            // an empty string, not a missing parameter at this step.
            builder.addUrlParameter("f.brand.list", formatList(request.getBrandIds()));
        }
        if (request.getMatchType() != null)
        {
            // The match type is sent by its enum constant name.
            builder.addUrlParameter("match_type", request.getMatchType().name());
        }
        if (request.getAddressLine() != null)
        {
            // Only the address line's number is sent, not the object itself.
            builder.addUrlParameter("address_line", request.getAddressLine().getLineNumber());
        }
        if (request.getAddressHiddenElement() != null)
        {
            builder.addUrlParameter("address_hidden_elements", formatList(request.getAddressHiddenElement()));
        }
        builder.addUrlParameter("f.radius", request.getRadius(), false);
        // Categories are joined the same way as brand ids; a null category list yields null from
        // formatList.
        builder.addUrlParameter("f.cat.list", formatList(request.getCategories()));
        builder.addUrlParameter("offset", request.getOffset(), false);
        builder.addUrlParameter("limit", request.getLimit(), false);
        builder.addUrlParameter("context", request.getContext(), false);
        builder.addUrlParameter("intent", request.getIntent(), false);
        builder.addUrlParameter("sort", request.getSort(), false);
        builder.addUrlParameter("user_id", request.getUserId(), false);
        builder.addUrlParameter("locale", request.getLocale());
        return url + builder.getQueryString();
    }


    /**
     * Parses the word-suggestion JSON with the same try, catch and finally pattern; the timings go
     * under the debug keys written in the finally block.
     */
    @Override
    public EntityWordSuggestionResponse wordSuggestion(EntityWordSuggestionRequest request,
            EntityServiceContext context)
    {
        long startTime = System.currentTimeMillis();
        long callTime = 0;
        long convertTime = 0;
        EntityWordSuggestionResponse response = null;
        try
        {
            String json = callRemoteWordSuggestionService(request, context);
            callTime = System.currentTimeMillis();
            response = EntityJsonConverter.fromJson(json,
                    EntityWordSuggestionResponse.class);
            convertTime = System.currentTimeMillis();
            return response;
        }
        catch (Throwable e)
        {
            response = new EntityWordSuggestionResponse();
            ResponseStatusHelper.handleError(e, response);
            return response;
        }
        finally
        {
            long endTime = System.currentTimeMillis();
            if (request.isTndebug())
            {
                Map<String, Object> debugInfo = response.getDebugInfo();
                if (debugInfo == null)
                {
                    debugInfo = new HashMap<String, Object>();
                    response.setDebugInfo(debugInfo);
                }
                debugInfo.put("detail-timecost-total", String.valueOf(endTime - startTime));
                debugInfo.put("detail-timecost-call", String.valueOf(callTime - startTime));
                debugInfo.put("detail-timecost-convertion", String.valueOf(convertTime - callTime));
            }
        }
    }


    /**
     * Builds the word-suggestion URL inline, not through a separate create method, and issues the
     * GET with the word-suggestion timeout.
     */
    private String callRemoteWordSuggestionService(EntityWordSuggestionRequest request, EntityServiceContext context)
            throws EntityException
    {

        String url = URLUtil.getWordSuggestionUrl(entityServiceConfig.getCloudEndPoint());
        URLParamBuilder builder = new URLParamBuilder();
        builder.addUrlParameter("user_id", request.getUserId());
        builder.addUrlParameter("locale", request.getLocale());
        builder.addUrlParameter("query", request.getQuery());

        // Intent is sent by enum name only when set; a null intent adds no "intent" parameter
        // here.
        if (request.getIntent() != null)
        {
            builder.addUrlParameter("intent", request.getIntent().name());

        }
        builder.addUrlParameter("location", formatLocation(request.getLocation()));
        builder.addUrlParameter("limit", request.getLimit());
        builder.addUrlParameter("locale", request.getLocale());
        builder.addUrlParameter("wtag", request.getWtag());

        url = url + builder.getQueryString();

        return doHttpGet(url, request, context, entityServiceConfig.getWordSuggestionTimeout());
    }


    /**
     * Fetches entity details with the same timing and error handling as suggestions, using the
     * detail timeout.
     */
    @Override
    public EntityDetailResponse detail(EntityDetailRequest request, EntityServiceContext context)
    {
        long startTime = System.currentTimeMillis();
        long callTime = 0;
        long convertTime = 0;
        EntityDetailResponse response = null;
        try
        {
            String json = callRemoteDetailService(request, context);
            callTime = System.currentTimeMillis();
            response = EntityJsonConverter.fromJson(json, EntityDetailResponse.class);
            convertTime = System.currentTimeMillis();
            return response;
        }
        catch (Throwable e)
        {
            response = new EntityDetailResponse();
            ResponseStatusHelper.handleError(e, response);
            return response;
        }
        finally
        {
            long endTime = System.currentTimeMillis();
            if (request.isTndebug())
            {
                Map<String, Object> debugInfo = response.getDebugInfo();
                if (debugInfo == null)
                {
                    debugInfo = new HashMap<String, Object>();
                    response.setDebugInfo(debugInfo);
                }
                debugInfo.put("detail-timecost-total", String.valueOf(endTime - startTime));
                debugInfo.put("detail-timecost-call", String.valueOf(callTime - startTime));
                debugInfo.put("detail-timecost-convertion", String.valueOf(convertTime - callTime));
            }
        }
    }


    /**
     * Builds the detail URL and issues a GET with the detail timeout.
     */
    private String callRemoteDetailService(EntityDetailRequest request, EntityServiceContext context)
            throws EntityException
    {
        String url = createDetailUrl(request);
        return doHttpGet(url, request, context, entityServiceConfig.getDetailTimeout());
    }


    /**
     * Entity ids and facets are comma-joined by formatList, and the date is rendered as
     * yyyy-MM-dd, for example a date on the fifth day of March 2021 becomes "2021-03-05".
     */
    private String createDetailUrl(EntityDetailRequest request)
    {
        String url = URLUtil.getDetailUrl(entityServiceConfig.getCloudEndPoint());
        URLParamBuilder builder = new URLParamBuilder();
        // Address line and hidden elements are added only when present, ahead of the fixed
        // parameters.
        if (request.getAddressLine() != null)
        {
            builder.addUrlParameter("address_line", request.getAddressLine().getLineNumber());
        }
        if (request.getAddressHiddenElement() != null)
        {
            builder.addUrlParameter("address_hidden_elements", formatList(request.getAddressHiddenElement()));
        }
        builder.addUrlParameter("entity_id", formatList(request.getEntityIds()));
        builder.addUrlParameter("detail_level", request.getDetailLevel());
        builder.addUrlParameter("date", formatDate(request.getDate()));
        builder.addUrlParameter("context", request.getContext());
        builder.addUrlParameter("user_id", request.getUserId());
        builder.addUrlParameter("locale", request.getLocale());
        builder.addUrlParameter("facet", formatList(request.getFacets()));
        return url + builder.getQueryString();
    }


    /**
     * Sends location, categories, radius, limit and locale as query parameters and shares the
     * discover timeout with the brand discovery call.
     */
    private String callRemoteDiscoverCategoryService(EntityDiscoverCategoryRequest request,
            EntityServiceContext context) throws EntityException
    {
        String url = URLUtil.getDiscoverCategoryUrl(entityServiceConfig.getCloudEndPoint());
        URLParamBuilder builder = new URLParamBuilder();
        builder.addUrlParameter("user_id", request.getUserId());
        builder.addUrlParameter("location", formatLocation(request.getLocation()));
        builder.addUrlParameter("cat.list", formatList(request.getCategories()));
        builder.addUrlParameter("radius", request.getRadius());
        builder.addUrlParameter("limit", request.getLimit());
        builder.addUrlParameter("locale", request.getLocale());
        return doHttpGet(url + builder.getQueryString(), request, context, entityServiceConfig.getDiscoverTimeout());
    }


    /**
     * Reverse geocoding parses its reply into the same response type that detail uses, and records
     * its own timing keys under the debug flag.
     */
    @Override
    public EntityDetailResponse rgc(EntityRgcRequest request, EntityServiceContext context)
    {
        long startTime = System.currentTimeMillis();
        long callTime = 0;
        long convertTime = 0;
        EntityDetailResponse response = null;
        try
        {
            String json = callRemoteRgcService(request, context);
            callTime = System.currentTimeMillis();
            response = EntityJsonConverter.fromJson(json, EntityDetailResponse.class);
            convertTime = System.currentTimeMillis();
            return response;
        }
        catch (Throwable e)
        {
            response = new EntityDetailResponse();
            ResponseStatusHelper.handleError(e, response);
            return response;
        }
        finally
        {
            long endTime = System.currentTimeMillis();
            if (request.isTndebug())
            {
                Map<String, Object> debugInfo = response.getDebugInfo();
                if (debugInfo == null)
                {
                    debugInfo = new HashMap<String, Object>();
                    response.setDebugInfo(debugInfo);
                }
                debugInfo.put("rgc-timecost-total", String.valueOf(endTime - startTime));
                debugInfo.put("rgc-timecost-call", String.valueOf(callTime - startTime));
                debugInfo.put("rgc-timecost-convertion", String.valueOf(convertTime - callTime));
            }
        }
    }


    /**
     * Builds the reverse-geocoding URL and issues a GET with the rgc timeout.
     */
    private String callRemoteRgcService(EntityRgcRequest request, EntityServiceContext context)
            throws EntityException
    {
        String url = createRgcUrl(request);
        return doHttpGet(url, request, context, entityServiceConfig.getRgcTimeout());
    }


    /**
     * Location is required in practice only through formatLocation, which sends null when absent;
     * intent is sent by enum name only when set.
     */
    private String createRgcUrl(EntityRgcRequest request)
    {
        String url = URLUtil.getRgcUrl(entityServiceConfig.getCloudEndPoint());
        URLParamBuilder builder = new URLParamBuilder();
        if (request.getAddressLine() != null)
        {
            builder.addUrlParameter("address_line", request.getAddressLine().getLineNumber());
        }
        if (request.getAddressHiddenElement() != null)
        {
            builder.addUrlParameter("address_hidden_elements", formatList(request.getAddressHiddenElement()));
        }
        builder.addUrlParameter("location", formatLocation(request.getLocation()));
        builder.addUrlParameter("user_id", request.getUserId());
        builder.addUrlParameter("locale", request.getLocale());
        if (request.getIntent() != null)
        {
            builder.addUrlParameter("intent", request.getIntent().name());
        }
        return url + builder.getQueryString();
    }


    /**
     * Answers without any remote call, always returning a response whose status is the
     * not-supported constant.
     */
    @Override
    public EntityCategoryResponse categories(EntityCategoryRequest request, EntityServiceContext context)
    {
        EntityCategoryResponse response = new EntityCategoryResponse();
        response.setStatus(EntityServiceStatusHelper.createResponseStatus(EntityServiceStatus.MOTHOD_NOT_SUPPORTED));
        return response;
    }


    /**
     * Returns a not-supported status locally without calling the remote service.
     */
    @Override
    public EntityGroupSearchResponse groupSearch(EntityGroupSearchRequest request, EntityServiceContext context)
    {
        EntityGroupSearchResponse response = new EntityGroupSearchResponse();
        response.setStatus(EntityServiceStatusHelper.createResponseStatus(EntityServiceStatus.MOTHOD_NOT_SUPPORTED));
        return response;
    }


    /**
     * Returns a not-supported status locally; the request is not sent anywhere.
     */
    @Override
    public EntityActionReportingResponse action(EntityActionReportingRequest request, EntityServiceContext context)
    {
        EntityActionReportingResponse response = new EntityActionReportingResponse();
        response.setStatus(EntityServiceStatusHelper.createResponseStatus(EntityServiceStatus.MOTHOD_NOT_SUPPORTED));
        return response;
    }


    /**
     * Joins latitude and longitude with a comma, for example 37.4 and -122.1 give "37.4,-122.1"; a
     * null point gives null.
     */
    private String formatLocation(GeoPoint location)
    {
        String result = null;
        if (location != null)
        {
            result = location.getLatitude() + "," + location.getLongitude();
        }
        return result;
    }


    /**
     * Skips null elements and puts commas only between written elements, so [null, "a", null, "b"]
     * gives "a,b"; a null list gives null, an empty list gives an empty string.
     */
    private String formatList(List<?> arrayList)
    {
        String entityIds = null;
        if (arrayList != null)
        {
            StringBuilder entityIdBuilder = new StringBuilder();
            for (Object entityId : arrayList)
            {
                if (entityId == null)
                {
                    continue;
                }
                if (entityIdBuilder.length() > 0)
                {
                    entityIdBuilder.append(",");
                }
                entityIdBuilder.append(entityId.toString());
            }
            entityIds = entityIdBuilder.toString();
        }
        return entityIds;
    }


    /**
     * Builds a new formatter on each call, so no formatter instance is shared between calls;
     * SimpleDateFormat applies the JVM's default time zone when choosing the day.
     */
    private String formatDate(Date date)
    {
        String dateStr = null;
        if (date != null)
        {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
            dateStr = sdf.format(date);
        }
        return dateStr;
    }


    /**
     * Single point where GET calls reach CloudHttpService, passing the shared connection, config
     * and the caller's chosen timeout.
     */
    private String doHttpGet(String url, EntityRequest request, EntityServiceContext context, int timeout)
            throws EntityException
    {
        return CloudHttpService.callServiceGet(connection, url, timeout, entityServiceConfig, request, context);
    }


    /**
     * POST counterpart of doHttpGet; the body is the JSON string built by the caller.
     */
    private String doHttpPost(String url, String postBody, EntityRequest request, EntityServiceContext context,
            int timeout) throws EntityException
    {
        return CloudHttpService.callServicePost(connection, url, postBody, timeout, entityServiceConfig, request,
                context);
    }


    /**
     * Serializes the request to JSON and POSTs it, parsing the reply into a driving-search
     * response; the response variable lives only inside try and catch.
     */
    @Override
    public EntityDtsResponse drivingSearch(EntityDtsRequest request, EntityServiceContext context)
    {
        long startTime = System.currentTimeMillis();
        long callTime = 0;
        long convertTime = 0;
        try
        {
            // Both the JSON serialization and the URL lookup happen inside callRemoteDtsService,
            // so their failures are caught below and become an error response.
            String json = callRemoteDtsService(request, context);
            callTime = System.currentTimeMillis();
            EntityDtsResponse response = EntityJsonConverter.fromJson(json, EntityDtsResponse.class);
            convertTime = System.currentTimeMillis();
            return response;
        }
        catch (Throwable e)
        {
            EntityDtsResponse response = new EntityDtsResponse();
            ResponseStatusHelper.handleError(e, response);
            return response;
        }
        finally
        {
            long endTime = System.currentTimeMillis();
            if (request.isTndebug())
            {
                // timing map is built but not attached to the response
                Map debugInfo = new HashMap();
                debugInfo.put("dts-timecost-total", String.valueOf(endTime - startTime));
                debugInfo.put("dts-timecost-call", String.valueOf(callTime - startTime));
                debugInfo.put("dts-timecost-convertion", String.valueOf(convertTime - callTime));
            }
        }
    }


    /**
     * Sends the whole request object as the JSON body to the DTS path with the DTS timeout.
     */
    private String callRemoteDtsService(EntityDtsRequest request, EntityServiceContext context) throws EntityException
    {
        String requestJson = EntityJsonConverter.toJson(request);
        String url = URLUtil.getDtsUrl(entityServiceConfig.getCloudEndPoint());
        return doHttpPost(url, requestJson, request, context, entityServiceConfig.getDtsTimeout());
    }


    /**
     * Same POST pattern as drivingSearch but against the filter path and filter timeout, with its
     * own debug timing keys.
     */
    @Override
    public EntityDtsFilterResponse drivingFilterSearch(EntityDtsFilterRequest request, EntityServiceContext context)
    {
        long startTime = System.currentTimeMillis();
        long callTime = 0;
        long convertTime = 0;
        try
        {
            String json = callRemoteFilterDtsService(request, context);
            callTime = System.currentTimeMillis();
            EntityDtsFilterResponse response = EntityJsonConverter.fromJson(json, EntityDtsFilterResponse.class);
            convertTime = System.currentTimeMillis();
            return response;
        }
        catch (Throwable e)
        {
            EntityDtsFilterResponse response = new EntityDtsFilterResponse();
            ResponseStatusHelper.handleError(e, response);
            return response;
        }
        finally
        {
            long endTime = System.currentTimeMillis();
            if (request.isTndebug())
            {
                // timing map is built but not attached to the response
                Map debugInfo = new HashMap();
                debugInfo.put("dts-filter-timecost-total", String.valueOf(endTime - startTime));
                debugInfo.put("dts-filter-timecost-call", String.valueOf(callTime - startTime));
                debugInfo.put("dts-filter-timecost-convertion", String.valueOf(convertTime - callTime));
            }
        }
    }


    /**
     * Serializes the filter request and POSTs it with the DTS filter timeout.
     */
    private String callRemoteFilterDtsService(EntityDtsFilterRequest request, EntityServiceContext context)
            throws EntityException
    {
        String requestJson = EntityJsonConverter.toJson(request);
        String url = URLUtil.getDtsFilterUrl(entityServiceConfig.getCloudEndPoint());
        return doHttpPost(url, requestJson, request, context, entityServiceConfig.getDtsFilterTimeout());
    }


    /**
     * Fetches the service version; unlike the other remote calls it records no timings because it
     * has no request and no debug flag.
     */
    @Override
    public EntityVersionResponse version()
    {
        // Created up front so the catch block can fill an existing object; if the call or parse
        // throws, this empty response carries the error status.
        EntityVersionResponse response = new EntityVersionResponse();
        try
        {
            String json = callRemoteVersionService();
            response = EntityJsonConverter.fromJson(json, EntityVersionResponse.class);
            return response;
        }
        catch (Throwable e)
        {
            ResponseStatusHelper.handleError(e, response);
            return response;
        }
    }


    /**
     * POSTs the serialized request to the exit-search path and parses the reply, with timing keys
     * for exit search under the debug flag.
     */
    @Override
    public EntityExitSearchResponse exitSearch(EntityExitSearchRequest request, EntityServiceContext context)
    {
        long startTime = System.currentTimeMillis();
        long callTime = 0;
        long convertTime = 0;
        // Serialization and URL lookup run before the try, so a failure in either reaches the
        // caller as an exception instead of an error response, and the finally block does not run
        // for it.
        String json = EntityJsonConverter.toJson(request);
        String endPoint = URLUtil.getExitSearchUrl(entityServiceConfig.getCloudEndPoint());
        try
        {
            String responseStr = doHttpPost(endPoint, json, request, context,
                    entityServiceConfig.getExitSearchTimeout());
            callTime = System.currentTimeMillis();
            EntityExitSearchResponse response = EntityJsonConverter.fromJson(responseStr,
                    EntityExitSearchResponse.class);
            convertTime = System.currentTimeMillis();
            return response;
        }
        catch (Throwable e)
        {
            EntityExitSearchResponse response = new EntityExitSearchResponse();
            ResponseStatusHelper.handleError(e, response);
            return response;
        }
        finally
        {
            long endTime = System.currentTimeMillis();
            if (request.isTndebug())
            {
                // timing map is built but not attached to the response
                Map debugInfo = new HashMap();
                debugInfo.put("exit-search-timecost-total", String.valueOf(endTime - startTime));
                debugInfo.put("exit-search-timecost-call", String.valueOf(callTime - startTime));
                debugInfo.put("exit-search-timecost-convertion", String.valueOf(convertTime - callTime));
            }
        }
    }


    /**
     * Fetches category discovery results with the same timing and error handling as detail, using
     * the discover timeout.
     */
    @Override
    public EntityDiscoverCategoryResponse discoverCategory(EntityDiscoverCategoryRequest request,
            EntityServiceContext context)
    {
        long startTime = System.currentTimeMillis();
        long callTime = 0;
        long convertTime = 0;
        EntityDiscoverCategoryResponse response = null;
        try
        {
            String json = callRemoteDiscoverCategoryService(request, context);
            callTime = System.currentTimeMillis();
            response = EntityJsonConverter.fromJson(json,
                    EntityDiscoverCategoryResponse.class);
            convertTime = System.currentTimeMillis();
            return response;
        }
        catch (Throwable e)
        {
            response = new EntityDiscoverCategoryResponse();
            ResponseStatusHelper.handleError(e, response);
            return response;
        }
        finally
        {
            long endTime = System.currentTimeMillis();
            if (request.isTndebug())
            {
                Map<String, Object> debugInfo = response.getDebugInfo();
                if (debugInfo == null)
                {
                    debugInfo = new HashMap<String, Object>();
                    response.setDebugInfo(debugInfo);
                }
                debugInfo.put("detail-timecost-total", String.valueOf(endTime - startTime));
                debugInfo.put("detail-timecost-call", String.valueOf(callTime - startTime));
                debugInfo.put("detail-timecost-convertion", String.valueOf(convertTime - callTime));
            }
        }
    }


    /**
     * Fetches brand discovery results, parsing the reply into a brand response and recording the
     * same three timing keys under the debug flag.
     */
    @Override
    public EntityDiscoverBrandResponse discoverBrand(EntityDiscoverBrandRequest request, EntityServiceContext context)
    {
        long startTime = System.currentTimeMillis();
        long callTime = 0;
        long convertTime = 0;
        EntityDiscoverBrandResponse response = null;
        try
        {
            String json = callRemoteDiscoverBrandService(request, context);
            callTime = System.currentTimeMillis();
            response = EntityJsonConverter.fromJson(json,
                    EntityDiscoverBrandResponse.class);
            convertTime = System.currentTimeMillis();
            return response;
        }
        catch (Throwable e)
        {
            response = new EntityDiscoverBrandResponse();
            ResponseStatusHelper.handleError(e, response);
            return response;
        }
        finally
        {
            long endTime = System.currentTimeMillis();
            if (request.isTndebug())
            {
                Map<String, Object> debugInfo = response.getDebugInfo();
                if (debugInfo == null)
                {
                    debugInfo = new HashMap<String, Object>();
                    response.setDebugInfo(debugInfo);
                }
                debugInfo.put("detail-timecost-total", String.valueOf(endTime - startTime));
                debugInfo.put("detail-timecost-call", String.valueOf(callTime - startTime));
                debugInfo.put("detail-timecost-convertion", String.valueOf(convertTime - callTime));
            }
        }
    }


    /**
     * Sends the same parameter set as category discovery to the brand discovery path, using the
     * shared discover timeout.
     */
    private String callRemoteDiscoverBrandService(EntityDiscoverBrandRequest request, EntityServiceContext context)
            throws EntityException
    {
        String url = URLUtil.getDiscoverBrandUrl(entityServiceConfig.getCloudEndPoint());
        URLParamBuilder builder = new URLParamBuilder();
        builder.addUrlParameter("user_id", request.getUserId());
        builder.addUrlParameter("location", formatLocation(request.getLocation()));
        builder.addUrlParameter("cat.list", formatList(request.getCategories()));
        builder.addUrlParameter("radius", request.getRadius());
        builder.addUrlParameter("limit", request.getLimit());
        builder.addUrlParameter("locale", request.getLocale());
        return doHttpGet(url + builder.getQueryString(), request, context, entityServiceConfig.getDiscoverTimeout());
    }
}
