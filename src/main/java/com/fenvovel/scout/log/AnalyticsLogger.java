/*
 * Static entry points that turn navigation, map data usage, subscription, traffic, routing, entity
 * and ad activity into analytics events: each builds a JSONObject of attributes, wraps it in a
 * LogEventBuilder, ServiceEventBuilder or a dedicated event type together with a ServiceContext
 * from ContextManager or the caller, and passes the result to EventLogger.logEvent. Routing and
 * navigation events are linked through TripPreferences: logRouteRequest stores the route response
 * source, and logNavigationStart reads it back as onboard_mode. Search result logging removes
 * duplicate entity impressions using an id set kept in the domain log store. Duplicate ad
 * impressions are filtered through AdImpressionTrackerHolder. Map download calls are forwarded to
 * AnalyticsLogger2.
 */
package com.fenvovel.scout.log;

import android.location.Location;

import com.fenvovel.ad.vo.AdActionType;
import com.fenvovel.ad.vo.AdEvent;
import com.fenvovel.ad.vo.AdEventBuilder;
import com.fenvovel.ad.vo.RichAdvertisement;
import com.fenvovel.ad.vo.SearchAdvertisement;
import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.map.vo.RouteResponse;
import com.fenvovel.map.vo.RouteStrategy;
import com.fenvovel.map.vo.TrafficResponse;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AdImpressionTracker;
import com.fenvovel.scout.data.store.AdImpressionTrackerHolder;
import com.fenvovel.scout.data.store.DataSourceKey;
import com.fenvovel.scout.data.store.DataStoreRegistry;
import com.fenvovel.scout.data.store.MigrationCache;
import com.fenvovel.scout.data.store.TripPreferences;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.data.vo.logevent.EntityEventType;
import com.fenvovel.scout.data.vo.logevent.EntityLogEvent;
import com.fenvovel.scout.data.vo.logevent.EntityLogEventParams;
import com.fenvovel.scout.data.vo.logevent.EntityRefreshLogEvent;
import com.fenvovel.scout.data.vo.logevent.EntityRefreshLogEventParams;
import com.fenvovel.scout.data.vo.logevent.LogEventBuilder;
import com.fenvovel.scout.data.vo.logevent.ServiceEventBuilder;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResult;
import com.fenvovel.scout.module.common.search.vo.EntityResultWithOrganicAds;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.service.module.entity.vo.SearchResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields of its own; all shared state lives in ContextManager, UserSettings,
 * TripPreferences, MapTileSettings, the domain log store and AdImpressionTrackerHolder.
 */
public class AnalyticsLogger {
    /**
     * The busId picks the ServiceContext, and that context's request name becomes the event name.
     * Distance arrives in meters and is sent in miles, for example 1609 becomes "1.00". Duration
     * is only formatted to two decimals, not converted.
     */
    public static void logNavigationSummary(String busId, String requestId, float duration, int distance) throws JSONException {
        JSONObject jSone = new JSONObject();
        jSone.put("route_request_id", requestId);
        // meters to miles
        jSone.put("navigation_distance", String.format("%.2f", distance * 0.000621371F));
        jSone.put("distance_unit", "mile");
        jSone.put("navigation_duration", String.format("%.2f", duration));
        ServiceContext serviceContext = ContextManager.getInstance().getServiceContextFor(busId);
        LogEventBuilder logEventBuilder = new LogEventBuilder();
        logEventBuilder.serviceContext = serviceContext;
        logEventBuilder.eventName = serviceContext.requestContext.requestName;
        logEventBuilder.attributes = jSone;
        EventLogger.logEvent(logEventBuilder.build());
    }
    /**
     * Always uses the "Navigation" context. Both Location arguments and destination must be
     * non-null, because their getters and name are read directly.
     */
    public static void logNavigationStart(Location origin, Location destinationLocation, Entity destination, String routeStyle, String requestId, float duration, int distance) throws JSONException {
        JSONObject jSone = new JSONObject();
        jSone.put("route_request_id", requestId);
        jSone.put("origin_lat", origin.getLatitude());
        jSone.put("origin_lon", origin.getLongitude());
        jSone.put("destination_lat", destinationLocation.getLatitude());
        jSone.put("destination_lon", destinationLocation.getLongitude());
        jSone.put("destination_label", destination.name);
        jSone.put("route_style", routeStyle);
        // meters to miles
        jSone.put("navigation_distance", String.format("%.2f", distance * 0.000621371F));
        jSone.put("distance_unit", "mile");
        jSone.put("navigation_duration", String.format("%.2f", duration));
        UserSettings.getInstance();
        String mapSource = UserSettings.getMapSource();
        jSone.put("map_source", mapSource);
        UserSettings.getInstance();
        String source = UserSettings.getDataSource(DataSourceKey.TrafficSource);
        // A missing or empty traffic source is sent as "Default", so the attribute is never empty.
        if (source == null || source.isEmpty()) {
            source = "Default";
        }
        jSone.put("traffic_source", source);
        // True only when the mode last stored by logRouteRequest equals the embedded deployment
        // mode's name, so it reflects the most recently logged route response.
        jSone.put("onboard_mode", com.fenvovel.foundation.vo.DeploymentMode.embedded.name().equals(TripPreferences.getInstance().getOnBoardMode()));
        ServiceContext serviceContext = ContextManager.getInstance().getServiceContextFor("Navigation");
        LogEventBuilder logEventBuilder = new LogEventBuilder();
        logEventBuilder.serviceContext = serviceContext;
        logEventBuilder.eventName = serviceContext.requestContext.requestName;
        logEventBuilder.attributes = jSone;
        EventLogger.logEvent(logEventBuilder.build());
    }
    /**
     * Returns silently for a negative distance or a missing endpoint; a zero distance is still
     * logged.
     */
    public static void logMapDataUsage(int distance, Location origin, Location dest) throws JSONException {
        if (distance < 0 || origin == null || dest == null) {
            return;
        }
        // %f prints six decimals per coordinate, so trips with identical endpoints share a session
        // id.
        String sessionID = String.format("From_%f_%f_To_%f_%f", origin.getLatitude(), origin.getLongitude(), dest.getLatitude(), dest.getLongitude());
        // meters to miles
        String route = String.format("%.3f miles", distance * 0.000621371F);
        JSONObject jsone = new JSONObject();
        jsone.put("Session_ID", sessionID);
        jsone.put("Route_length", route);
        // Reads the shared tile and traffic byte counters at call time, so the sizes are totals so
        // far, not amounts for this route.
        jsone.put("Map_tiles_size", String.format("%.3fM", com.fenvovel.scout.module.map.resource.MapCacheStats.toMegabytes(com.fenvovel.scout.module.map.resource.MapTileSettings.stats.tileBytes)));
        jsone.put("Traffic_tiles_size", String.format("%.3fM", com.fenvovel.scout.module.map.resource.MapCacheStats.toMegabytes(com.fenvovel.scout.module.map.resource.MapTileSettings.stats.trafficBytes)));
        ServiceContext serviceContext = ContextManager.getInstance().getServiceContextFor("MapDataUsage");
        LogEventBuilder logEventBuilder = new LogEventBuilder();
        logEventBuilder.serviceContext = serviceContext;
        logEventBuilder.eventName = serviceContext.requestContext.requestName;
        logEventBuilder.attributes = jsone;
        EventLogger.logEvent(logEventBuilder.build());
    }
    /**
     * Sent in the users domain, with the caller's context and status code. The carrier name is
     * looked up from ContextManager rather than passed in.
     */
    public static void logSubscriptionPurchase(ServiceContext context, String productId, String receiptId, String offerCode, long endTimeOfTerm, int statusCode) throws JSONException {
        JSONObject jSone = new JSONObject();
        jSone.put("home_carrier", ContextManager.getInstance().getCarrierName());
        jSone.put("receipt_id", receiptId);
        jSone.put("product_id", productId);
        jSone.put("offer_code", offerCode);
        jSone.put("end_time_of_term", endTimeOfTerm);
        ServiceEventBuilder serviceEventBuilder = new ServiceEventBuilder();
        serviceEventBuilder.serviceContext = context;
        serviceEventBuilder.domain = LogDomain.users;
        serviceEventBuilder.statusCode = statusCode;
        serviceEventBuilder.attributes = jSone;
        serviceEventBuilder.source = "Scout";
        EventLogger.logEvent(serviceEventBuilder.build());
    }
    /**
     * Counts are the sizes of the response's flow and incident lists. Status and elapsed time also
     * come from the response, so it must carry all four.
     */
    public static void logTrafficData(ServiceContext context, TrafficResponse response) throws JSONException {
        JSONObject jSone = new JSONObject();
        jSone.put("flow_count", response.flows.size());
        jSone.put("incident_count", response.incidents.size());
        UserSettings.getInstance();
        String source = com.fenvovel.scout.data.store.UserSettings.getDataSource(com.fenvovel.scout.data.store.DataSourceKey.TrafficSource);
        if (source == null || source.isEmpty()) {
            source = "Default";
        }
        jSone.put("traffic_data_source", source);
        ServiceEventBuilder logEventBuilder = new ServiceEventBuilder();
        logEventBuilder.serviceContext = context;
        LogDomain logCategory = LogDomain.maps;
        logEventBuilder.domain = logCategory;
        logEventBuilder.statusCode = response.status.status;
        logEventBuilder.attributes = jSone;
        logEventBuilder.source = "Scout";
        logEventBuilder.elapsedTime = response.elapsedTime;
        EventLogger.logEvent(logEventBuilder.build());
    }
    /**
     * Forwards the arguments unchanged to AnalyticsLogger2.
     */
    public static void logDownloadMapPartial(String action, String region) { AnalyticsLogger2.logDownloadMapPartial(action, region); }
    public static void logDownloadMap(String action, String region, String status) { AnalyticsLogger2.logDownloadMap(action, region, status); }
    /**
     * Forwards unchanged to logRouteRequest, so single-route and multi-route calculations produce
     * events with the same attributes.
     */
    public static void logRouteCalculation(ServiceContext context, int statusCode, com.fenvovel.map.vo.Location origin, com.fenvovel.map.vo.Location candidate, Entity destination, RouteStrategy strategy, RouteResponse response, boolean etaOnly, String purpose) throws JSONException {
        logRouteRequest(context, statusCode, origin, candidate, destination, strategy, response, etaOnly, purpose);
    }
    public static void logRoutesCalculation(ServiceContext context, int statusCode, com.fenvovel.map.vo.Location origin, com.fenvovel.map.vo.Location candidate, Entity destination, RouteStrategy strategy, RouteResponse response, boolean etaOnly, String purpose) throws JSONException {
        logRouteRequest(context, statusCode, origin, candidate, destination, strategy, response, etaOnly, purpose);
    }
    /**
     * Coordinates are read from latLon on the map Location type, unlike the Android Location used
     * in logNavigationStart.
     */
    public static void logRouteRequest(ServiceContext context, int statusCode, com.fenvovel.map.vo.Location origin, com.fenvovel.map.vo.Location candidate, Entity destination, RouteStrategy strategy, RouteResponse response, boolean etaOnly, String purpose) throws JSONException {
        JSONObject jSone = new JSONObject();
        jSone.put("origin_lat", origin.latLon.lat);
        jSone.put("origin_lon", origin.latLon.lon);
        jSone.put("destination_lat", candidate.latLon.lat);
        jSone.put("destination_lon", candidate.latLon.lon);
        jSone.put("destination_label", destination.name);
        // The strategy object itself is stored, so its JSON form depends on how org.json renders
        // that object.
        jSone.put("route_style", strategy);
        UserSettings.getInstance();
        String mapSource = UserSettings.getMapSource();
        jSone.put("map_source", mapSource);
        UserSettings.getInstance();
        String source = UserSettings.getDataSource(DataSourceKey.TrafficSource);
        if (source == null || source.isEmpty()) {
            source = "Default";
        }
        jSone.put("traffic_source", source);
        // Compares the response's own source with the embedded mode, so the order of this line and
        // the next does not matter for this event.
        jSone.put("onboard_mode", com.fenvovel.foundation.vo.DeploymentMode.embedded.name().equals(response.responseSource.name()));
        // Stores the source for later logNavigationStart calls; skipping this would leave their
        // onboard_mode based on an older route.
        TripPreferences.getInstance().setOnBoardMode(response.responseSource.name());
        jSone.put("eta_only", etaOnly);
        // An ETA-only request overrides the caller's purpose: etaOnly true with purpose "Preview"
        // records "ETACalculation".
        jSone.put("purpose", etaOnly ? "ETACalculation" : purpose);
        ServiceEventBuilder logEventBuilder = new ServiceEventBuilder();
        logEventBuilder.serviceContext = context;
        LogDomain logCategory = LogDomain.maps;
        logEventBuilder.domain = logCategory;
        logEventBuilder.statusCode = statusCode;
        logEventBuilder.attributes = jSone;
        logEventBuilder.source = "Scout";
        logEventBuilder.elapsedTime = response.elapsedTime;
        EventLogger.logEvent(logEventBuilder.build());
    }
    /**
     * The rank and query are set on the event after construction rather than through the params.
     * logSearchResult passes its trackId as query and its query as action.
     */
    public static void logEntityEvent(Entity entity, EntityEventType purpose, int rank, String query, String action) {
        ServiceContext serviceContext = ContextManager.getInstance().getServiceContext("EntityEvent", false);
        EntityLogEventParams params = new EntityLogEventParams();
        params.entity = entity;
        params.eventType = purpose;
        params.serviceContext = serviceContext;
        params.action = action;
        EntityLogEvent logEntityEvent = new com.fenvovel.scout.data.vo.logevent.EntityLogEvent(params);
        logEntityEvent.rank = rank;
        logEntityEvent.query = query;
        EventLogger.logEvent(logEntityEvent);
    }
    /**
     * The counts, labels and start time are copied onto the refresh event exactly as given;
     * nothing is derived here.
     */
    public static void logEntityDatasetSwitch(int db, int user, int total, String home, String work, long startTime) {
        ServiceContext serviceContext = ContextManager.getInstance().getServiceContextFor("EntityDatasetSwitchComplete");
        EntityRefreshLogEventParams params = new EntityRefreshLogEventParams();
        params.serviceContext = serviceContext;
        EntityRefreshLogEvent logEntityRefreshEvent = new com.fenvovel.scout.data.vo.logevent.EntityRefreshLogEvent(params);
        logEntityRefreshEvent.db = db;
        logEntityRefreshEvent.user = user;
        logEntityRefreshEvent.total = total;
        logEntityRefreshEvent.home = home;
        logEntityRefreshEvent.work = work;
        logEntityRefreshEvent.startTime = startTime;
        EventLogger.logEvent(logEntityRefreshEvent);
    }
    /**
     * Sends the stored profile JSON found under "key_profile_json" as a single string attribute.
     */
    public static void logLegacyProfile(ServiceContext context) {
        MigrationCache cache = MigrationCache.getInstance();
        String string = cache.getString("key_profile_json");
        JSONObject object = new JSONObject();
        try {
            // A missing profile is sent as an empty string instead of leaving out the key.
            if (string == null) {
                string = "";
            }
            object.put("legacy_profile", string);
        } catch (JSONException e) {
            Logger.log(LogPriority.warn, AnalyticsLogger.class, "Upgrade event attributes setting failed", e);
        }
        LogEventBuilder logEventBuilder = new LogEventBuilder();
        logEventBuilder.serviceContext = context;
        logEventBuilder.eventName = context.requestContext.requestName;
        logEventBuilder.attributes = object;
        EventLogger.logEvent(logEventBuilder.build());
    }
    /**
     * The index also serves as the rank. A null list or an out-of-range index logs nothing: with 3
     * results, index 3 is ignored.
     */
    public static void logSearchResults(ArrayList<CommonSearchResult> results, int index, EntityEventType purpose, AdActionType actionType, String searchAction, String impressionIds) {
        if (results == null) {
            return;
        }
        if (index < 0 || index >= results.size()) {
            return;
        }
        CommonSearchResult trackedResult = results.get(index);
        logSearchResult(trackedResult, index, purpose, actionType, searchAction, impressionIds);
    }
    /**
     * Handles two payload kinds, entity results with organic ads and sponsor ads; any other result
     * is ignored. searchResult itself must be non-null.
     */
    public static void logSearchResult(CommonSearchResult searchResult, int rank, EntityEventType searchAction, AdActionType type, String query, String trackId) {
        if (searchResult.isEntityResultWithOrganicAds()) {
            // Returning here also skips the organic ad below.
            if (searchResult.toEntity() == null) {
                return;
            }
            EntityResultWithOrganicAds organic = (EntityResultWithOrganicAds) searchResult.payload;
            RichAdvertisement advertisement = organic.richAdvertisement;
            SearchResult searchRes = organic.searchResult;
            if (searchRes != null) {
                AdImpressionTracker tracker = AdImpressionTrackerHolder.instance;
                Entity entity = searchRes.entity;
                // The tracker's set is replaced on each call by the store's set, so the store
                // stays the single record of which entities have been impressed.
                tracker.impressionIds = (Set) DataStoreRegistry.getInstance().getDomainLogStore().impressionIds;
                boolean isAlreadyImpressed = false;
                if (tracker.impressionIds != null) {
                    // Only Impression events are deduplicated; all other event types are logged
                    // every time.
                    if (EntityEventType.Impression == searchAction) {
                        // For example, entityId "42" gives the key "entity-impression-42"; the
                        // same format is used when recording.
                        String id = "entity-impression-" + entity.entityId;
                        isAlreadyImpressed = tracker.impressionIds.contains(id);
                    }
                }

                if (!isAlreadyImpressed) {
                    logEntityEvent(searchRes.entity, searchAction, rank, trackId, query);
                    // remember the impression so the same entity is not logged again
                    if (EntityEventType.Impression == searchAction) {
                        String id = "entity-impression-" + entity.entityId;
                        // Created on first use when the store held no set yet.
                        if (tracker.impressionIds == null) {
                            tracker.impressionIds = new HashSet<>();
                        }
                        tracker.impressionIds.add(id);
                        // The updated set is written back to the store at once, but the store is
                        // saved only while the tracker's counter reports zero.
                        DataStoreRegistry.getInstance().getDomainLogStore().setImpressionIds(tracker.impressionIds);
                        if (tracker.counter.count() == 0) {
                            DataStoreRegistry.getInstance().getDomainLogStore().save();
                        }
                    }
                }
            }
            // Runs whether or not the entity was logged. An ad already recorded for this action
            // type is skipped, and recording it after logging stops repeats through the shared
            // tracker.
            if (advertisement != null && !AdImpressionTrackerHolder.instance.hasImpressed(type, advertisement)) {
                logRichAdvertisement(advertisement, type);
                AdImpressionTrackerHolder.instance.recordImpression(type, advertisement);
            }
        } else if (searchResult.isSponsorAds()) {
            // Passed on as a RichAdvertisement below, so the sponsor payload goes through the same
            // ad event path as organic ads.
            SearchAdvertisement sponsorAdvertisement = (SearchAdvertisement) searchResult.payload;
            if (sponsorAdvertisement != null && !AdImpressionTrackerHolder.instance.hasImpressed(type, sponsorAdvertisement)) {
                logRichAdvertisement(sponsorAdvertisement, type);
                AdImpressionTrackerHolder.instance.recordImpression(type, sponsorAdvertisement);
            }
        }
    }
    /**
     * A place detail's event on its search result, logged as logSearchResult logs it.
     */
    public static void logEntityEvent(CommonSearchResult searchResult, int rank, EntityEventType searchAction, AdActionType type, String query, String trackId) {
        logSearchResult(searchResult, rank, searchAction, type, query, trackId);
    }
    /**
     * Builds an ad event from the ad id, the action type, the current time and the user id from
     * the "AdEvent" context.
     */
    private static void logRichAdvertisement(RichAdvertisement advertisement, AdActionType type) {
        ServiceContext serviceContext = ContextManager.getInstance().getServiceContext("AdEvent", true);
        AdEventBuilder logAdEvent = new AdEventBuilder();
        logAdEvent.adId = advertisement.id;
        logAdEvent.actionType = type;
        // The timestamp is the time of logging, not a time carried by the ad.
        logAdEvent.timestamp = new Date();
		logAdEvent.userId = serviceContext.userContext.userId;
        AdEvent logEntityEvent = new AdEvent(logAdEvent);
		// The context is attached after construction because the builder holds only the ad fields.
		logEntityEvent.serviceContext = serviceContext;
        EventLogger.logEvent(logEntityEvent);
    }

}
