/*
 * Turns search, entity, application, service and ad events into LogEvent objects and hands them to
 * the shared Logger. Every public method ends in sendLog, which copies a JSONObject's entries into
 * the event as string attributes, always with trace type and debug priority. logSearch first wraps
 * its data in a ServiceEvent and routes it through logEvent. Ad events also build up in a shared
 * pending list; a full batch is copied out and reported through AdEventReportTask, while each ad
 * event is still logged on its own.
 */
package com.fenvovel.scout.log;

import com.fenvovel.ad.vo.AdEvent;
import com.fenvovel.core.logging.CoreLogger;
import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.log.LogEvent;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.log.LogType;
import com.fenvovel.foundation.log.Logger;
import com.fenvovel.foundation.log.LoggerHolder;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.scout.data.vo.logevent.EntityLogEvent;
import com.fenvovel.scout.data.vo.logevent.EntityRefreshLogEvent;
import com.fenvovel.scout.data.vo.logevent.LogEvent2;
import com.fenvovel.scout.data.vo.logevent.ServiceEvent;
import com.fenvovel.scout.data.vo.logevent.ServiceEventBuilder;
import com.fenvovel.scout.module.common.search.SearchOriginator;
import com.fenvovel.scout.module.common.search.vo.SearchPageState;
import com.fenvovel.scout.service.module.entity.vo.EntitySearchRequest;
import com.fenvovel.scout.service.module.entity.vo.EntitySearchResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends service, entity and ad events to the logger.
 */
public class EventLogger {
    /**
     * Ad events not yet reported, shared across threads; every read and change of it happens while
     * synchronized on this list.
     */
    private static final List<AdEvent> pendingAds = new ArrayList<>();

    /**
     * Logs a search request and its response.
     *
     * @param request
     * @param response
     * @param requestId Used to resolve the search page state and the search originator.
     * @param resultCount The count that is logged.
     * @param originatorName The name of the search originator.
     */
    public static void logSearch(EntitySearchRequest request, EntitySearchResponse response, int requestId, final int resultCount, String originatorName) throws JSONException {
        SearchPageState searchPageState = SearchPageState.resolve(requestId, response);

        // The label starts as "None", which also stands for any page state the switch does not
        // list.
        String resultType = "None";

        switch (searchPageState) {
            case NONE :
                resultType = "None";
                break;
            case NO_RESULTS :
                resultType = "NoResults";
                break;
            case SUGGESTION:
                resultType = "Suggestion";
                break;
            case POI:
                resultType = "POI";
                break;
            case SUGGESTION_ADDRESS:
                resultType = "Suggestion_Address";
                break;
            case ADDRESS:
                resultType = "Address";
                break;
            case RESULTS_EXHAUSTED:
                resultType = "ResultsExhausted";
                break;
        }

        // Any put can throw JSONException, for example on a non-finite lat or lon, and logSearch
        // passes that to its caller without logging anything.
        JSONObject attributes = new JSONObject();
        attributes.put("query", request.query);
        LatLon currentLocation = request.currentLocation;
        // With no current location, 0 is logged for both lat and lon.
        attributes.put("lat", (currentLocation == null ? 0D : currentLocation.lat));
        attributes.put("lon", (currentLocation == null ? 0D : currentLocation.lon));
        attributes.put("offset", request.offset);
        attributes.put("count", resultCount);
        attributes.put("search_type", resultType);

        SearchOriginator originator = SearchOriginator.searchOriginatorFromClass(request.context, originatorName, requestId);

        ServiceEventBuilder builder = new ServiceEventBuilder();
        builder.serviceContext = request.context;
        builder.domain = LogDomain.places;
        // response and its status are dereferenced here, so neither may be null.
        builder.statusCode = response.status.status;
        builder.attributes = attributes;
        builder.source = originator.name();
        builder.metadata = response.metaData;
        builder.duration = response.elapsedTime;
        ServiceEvent event = builder.build();
        logEvent(event);
    }

    // log basic info from log event (includes service context)
    public static void logEntityEvent(EntityLogEvent event) {
        sendLog(LogDomain.places, LogType.trace, event.getLogAttributes(), event.serviceContext, "Scout");
    }

    // log basic info from log event (includes service context)
    public static void logEntityRefreshEvent(EntityRefreshLogEvent event) {
        sendLog(LogDomain.places, LogType.trace, event.getLogAttributes(), event.serviceContext, "Scout");
    }

    public static void logEvent(EntityLogEvent event) {
        // copyAliasesToFields runs before logEntityEvent reads getLogAttributes, so whatever it
        // sets shows up in the logged attributes.
        event.copyAliasesToFields();
        logEntityEvent(event);
    }

    public static void logEvent(EntityRefreshLogEvent event) {
        event.copyAliasesToFields();
        logEntityRefreshEvent(event);
    }

    public static void logEvent(LogEvent2 logEvent) {
        logApplicationEvent(logEvent);
    }

    public static void logEvent(AdEvent adEvent) {
        logAdEvent(adEvent);
    }

    /**
     * Same as logEvent(ServiceEvent).
     */
    public static void log(ServiceEvent serviceEvent) { logEvent(serviceEvent); }

    public static void logEvent(ServiceEvent serviceEvent) {
        // The LogEvent source is always "Scout"; only the domain, attributes and service context
        // are taken from the ServiceEvent.
        sendLog(serviceEvent.domain, LogType.trace, serviceEvent.getAttributes(), serviceEvent.serviceContext, "Scout");
    }

    public static void logApplicationEvent(LogEvent2 logEvent) {
        // Application events are always filed under the application domain, whatever their
        // content.
        sendLog(LogDomain.application, LogType.trace, logEvent.attributes, logEvent.serviceContext, "Scout");
    }

    // ad events are reported in batches once more than five are pending
    public static void logAdEvent(AdEvent adEvent) {
        // Stays null unless this call completes a batch.
        List<AdEvent> sendingAds = null;
        synchronized (pendingAds) {
            pendingAds.add(adEvent);
            // The batch is taken on the sixth pending event: events one to five wait, the sixth
            // makes the size 6, and all six are copied out together.
            if (pendingAds.size() > 5) {
                // Copying under the lock gives the task its own list, so clearing pendingAds right
                // after cannot empty the batch being reported.
                sendingAds = new ArrayList<>(pendingAds);
                pendingAds.clear();
            }
        }

        if (sendingAds != null && sendingAds.size() != 0) {
            // The task is started outside the synchronized block, so other threads adding ad
            // events are not held up while it is created.
            new AdEventReportTask(sendingAds).execute();
        } else {
            CoreLogger.log(LogPriority.error, EventLogger.class, "Invalid list of ads events");
        }

        // Every ad event is also logged on its own, whether or not a batch was sent.
        sendLog(LogDomain.ads, LogType.trace, adEvent.toJsonObject(), adEvent.serviceContext, "Scout");
    }

    private static void sendLog(LogDomain domain, LogType logType, JSONObject attributes, ServiceContext serviceContext, String source) {
        Logger logger = LoggerHolder.logger;
        // Priority is always debug here; domain, type, context and source come from the caller.
        LogEvent event = new LogEvent(domain, logType, LogPriority.debug, serviceContext, source);

        if (attributes != null) {
            try {
                // Each value is read with getString and stored as a string attribute under the
                // same key.
                Iterator<String> keys = attributes.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = attributes.getString(key);
                    event.putAttribute(key, value);
                }
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }

        // The event is logged even when attributes is null, in which case it has no attributes.
        logger.log(event);
    }
}
