/*
 * Turns navigation events into analytics records and keeps static state that links them: the
 * routes calculated for a request, the route chosen when guidance starts, and the navigation
 * session that later reports attach to. logRouteDetailed generates one id per returned route and
 * sends one RouteLog per route. logNavStart then picks one of those ids by index as the current
 * route and persists the parent route id in SessionIdStore. logNavEnd reports against those ids
 * and may promote the current route to parent for a later RESUME_ROUTE. The smaller loggers only
 * read this state, so their routeId and navId fields depend on that call order.
 */
package com.fenvovel.scout.log;

import android.text.TextUtils;

import com.fenvovel.map.vo.Edge;
import com.fenvovel.map.vo.GuidanceSegment;
import com.fenvovel.map.vo.Route;
import com.fenvovel.map.vo.RouteResponse;
import com.fenvovel.map.vo.RouteStrategy;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.DataSourceKey;
import com.fenvovel.scout.data.store.SessionIdStore;
import com.fenvovel.scout.data.store.SessionKey;
import com.fenvovel.scout.data.vo.offer.TnOffer;
import com.fenvovel.scout.data.vo.offer.TnSubscription;
import com.fenvovel.scout.log.Analytics.AlterRouteLog;
import com.fenvovel.scout.log.Analytics.AlternativeRoutesLog;
import com.fenvovel.scout.log.Analytics.MuteAction;
import com.fenvovel.scout.log.Analytics.MuteVoiceLog;
import com.fenvovel.scout.log.Analytics.NavEndLog;
import com.fenvovel.scout.log.Analytics.NavStartLog;
import com.fenvovel.scout.log.Analytics.NavigationEndType;
import com.fenvovel.scout.log.Analytics.OnOffState;
import com.fenvovel.scout.log.Analytics.OpenDTSLog;
import com.fenvovel.scout.log.Analytics.ReportNavIssueLog;
import com.fenvovel.scout.log.Analytics.ReportTrafficLog;
import com.fenvovel.scout.log.Analytics.RouteEventType;
import com.fenvovel.scout.log.Analytics.RouteIssueType;
import com.fenvovel.scout.log.Analytics.RouteLog;
import com.fenvovel.scout.log.Analytics.RouteModeLog;
import com.fenvovel.scout.log.Analytics.RouteSwipeAction;
import com.fenvovel.scout.log.Analytics.SavedPlaceType;
import com.fenvovel.scout.log.Analytics.ScreenArea;
import com.fenvovel.scout.log.Analytics.StaticNavDirectionLog;
import com.fenvovel.scout.log.Analytics.StopEditAction;
import com.fenvovel.scout.log.Analytics.TrafficLog;
import com.fenvovel.scout.log.Analytics.WaypointLog;
import com.fenvovel.scout.module.nav.DestinationType;
import com.fenvovel.scout.service.module.entity.vo.Entity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class NavAnalytics {
    /**
     * Id generated for the first route of the latest RESUME_ROUTE response; DEVIATION route rows
     * report it as their routeId.
     */
    private static String originRouteId;
    /**
     * Route id attached by the other loggers; set to the first session route id after each route
     * log and replaced by the chosen route in logNavStart.
     */
    private static String currentRouteId;
    /**
     * Parent id written into route, nav-start and nav-end records; waypoint, deviation, detour and
     * similar re-routes keep it, so their routes stay tied to the earlier parent.
     */
    private static String parentRouteId;
    /**
     * Parent id recorded for each route position of the latest response, indexed like the
     * response's routes so logNavStart can select by index.
     */
    private static ArrayList<String> routeIds;
    /**
     * Request id captured at navigation start and sent as navId by the report, DTS, waypoint,
     * alter-route and mute loggers; null until the first logNavStart.
     */
    private static String sessionId;
    /**
     * Generated ids of logged routes in send order; cleared at each route log except RESUME_ROUTE,
     * which appends to it.
     */
    private static ArrayList<String> sessionRouteIds = new ArrayList<>();
    private static boolean parentRouteIdsInUse = false;
    private static boolean swiped = false;
    /**
     * Trigger of the latest route log, read and then cleared by logNavEnd.
     */
    private static RouteEventType lastRouteRequestType = null;
    /**
     * Read by logRouteDetailed to choose the destination type; it keeps its value until a caller
     * reassigns it.
     */
    public static DestinationType destinationType;

    /**
     * Resets the flag that logAlterRoute sets on a SWIPE action.
     */
    public static void clearSwipe() {
        swiped = false;
    }


    public static String getCurrentRouteId() {
        return currentRouteId;
    }

    public static boolean isSwipe() {
        return swiped;
    }

    /**
     * causedBy reaches the record only when the trigger is DEVIATION.
     */
    public static void logRoute(Entity entity, Entity entity1, RouteResponse routeresponse, RouteEventType routeEventType, String causedBy) {
        logRouteDetailed(entity, entity1, routeresponse, routeEventType, null, causedBy, null);
    }

    public static void logRoute(Entity entity, Entity entity1, RouteResponse routeresponse, RouteEventType routeEventType) {
        logRouteDetailed(entity, entity1, routeresponse, routeEventType, null, null, null);
    }

    /**
     * The origin argument is stored in the record's iid field.
     */
    public static void logRouteWithOrigin(Entity entity, Entity entity1, RouteResponse routeresponse, RouteEventType routeEventType, String origin
    ) {
        logRouteDetailed(entity, entity1, routeresponse, routeEventType, origin, null, null);
    }

    /**
     * Sends one RouteLog per route in the response, reusing a single mutable record: fields set
     * before the loop are shared by every row, and per-route fields are overwritten on each pass.
     * routeResponse and its routes list must be non-null.
     */
    public static void logRouteDetailed(Entity entity,
                                        Entity entity1,
                                        RouteResponse routeResponse,
                                        RouteEventType routeEventType,
                                        String iid,
                                        String causedBy, RouteStrategy routeStrategy) {
        RouteLog routeLog = new RouteLog();
        // A null destinationType, or one not listed below, yields ADDRESS.
        SavedPlaceType savedPlaceType = SavedPlaceType.ADDRESS;
        if (destinationType != null) {
            switch (destinationType) {
                case home:
                    savedPlaceType = SavedPlaceType.HOME;
                    break;
                case work:
                    savedPlaceType = SavedPlaceType.WORK;
                    break;
                case poi:
                    savedPlaceType = SavedPlaceType.POI;
                    break;
                case address:
                    savedPlaceType = SavedPlaceType.ADDRESS;
                    break;
                case recent:
                    savedPlaceType = SavedPlaceType.RECENT;
                    break;
                case favorite:
                    savedPlaceType = SavedPlaceType.FAVORITE;
                    break;
                case meetup:
                    savedPlaceType = SavedPlaceType.MEETUP;
                    break;
                case commuteAlert:
                    savedPlaceType = SavedPlaceType.COMMUTE_REPORT;
                    break;
                default:
                    savedPlaceType = SavedPlaceType.ADDRESS;
                    break;
            }
        }

        if (routeEventType != null) {
            routeLog.trigger = routeEventType.name();
            lastRouteRequestType = routeEventType;
            // A waypoint re-route always reports POI, overriding the destinationType mapping
            // above.
            if (routeEventType == RouteEventType.WAYPOINT)
                savedPlaceType = SavedPlaceType.POI;
            if (routeEventType == RouteEventType.DEVIATION)
                routeLog.causedBy = causedBy;
        }

        // Both vendor fields take the same trafficSource from the active subscription's offer;
        // they stay unset when there is no subscription or no offer.
        TnSubscription tnSubscription = AppPrefs.getInstance().getActiveSubscription();
        if (tnSubscription != null) {
            TnOffer tnOffer = tnSubscription.subscribedOffer;
            if (tnOffer != null) {
                routeLog.trafficFlowVendor = tnOffer.trafficSource;
                routeLog.trafficIncidentVendor = tnOffer.trafficSource;
            }
        }

        if (entity != null && entity.location != null) {
            routeLog.originLat = entity.location.lat;
            routeLog.originLon = entity.location.lon;
        }
        if (entity1 != null && entity1.location != null) {
            routeLog.destLat = entity1.location.lat;
            routeLog.destLon = entity1.location.lon;
            routeLog.entityId = entity1.entityId;
        }
        routeLog.shareEta = OnOffState.OFF.name();
        // Prefers the last search id known to AnalyticsLogger3 as the parent, and falls back to
        // the session search id only when that one is empty.
        routeLog.parentSearchId = AnalyticsLogger3.getLastSearchId();
        if (!TextUtils.isEmpty(SessionIdStore.getInstance().getValue(SessionKey.SearchID))) {
            routeLog.searchId = SessionIdStore.getInstance().getValue(SessionKey.SearchID);
            if (TextUtils.isEmpty(routeLog.parentSearchId) && !TextUtils.isEmpty(routeLog.searchId)) {
                routeLog.parentSearchId = routeLog.searchId;
            }
        }

        routeLog.edgeId = null;
        routeLog.iid = iid;
        routeLog.destType = savedPlaceType.name();

        // mode keeps the record's default when routeStrategy maps to no name.
        String travelModeName = AnalyticsLogger2.toTravelModeName(routeStrategy);
        if (!TextUtils.isEmpty(travelModeName)) {
            routeLog.mode = travelModeName;
        }
        // On RESUME_ROUTE the old ids remain and the new ones append, so the first id of the
        // earlier request stays at index 0 and becomes currentRouteId again after the loop.
        if (routeEventType != RouteEventType.RESUME_ROUTE && !sessionRouteIds.isEmpty())
            sessionRouteIds.clear();
        if (routeIds == null) {
            routeIds = new ArrayList();
        } else {
            routeIds.clear();
        }
        for (int i = 0; i < routeResponse.routes.size(); i++) {
            String str = ContextManager.getInstance().generateRequestId();
            // On resume, every route gets the parent id persisted by the last navigation start or
            // end, or its own new id if none is stored; originRouteId becomes the first route's
            // id.
            if (routeEventType == RouteEventType.RESUME_ROUTE) {
                String routeId = SessionIdStore.getInstance().getValue(SessionKey.ParentRouteID);
                if (routeId != null && routeId.length() > 0)
                    parentRouteId = routeId;
                else
                    parentRouteId = str;
                if (i == 0)
                    originRouteId = str;
            } else {
                // These re-route triggers keep the existing parentRouteId, which is still null if
                // no earlier route log or resume has set it.
                if (routeEventType == RouteEventType.WAYPOINT ||
                        routeEventType == RouteEventType.DEVIATION ||
                        routeEventType == RouteEventType.DETOUR ||
                        routeEventType == RouteEventType.WAYPOINT_DELETED ||
                        routeEventType == RouteEventType.RESUME_FROM_WP) {
                } else {
                    // Any other trigger, including null, makes each route its own parent.
                    parentRouteId = str;
                }
            }
            routeLog.parentRouteId = parentRouteId;
            // Recorded per position so logNavStart can restore the parent of whichever route is
            // chosen.
            routeIds.add(parentRouteId);

            Route route = routeResponse.routes.get(i);
            // Divides by 1609.3 meters per mile and by 60, so 16093 gives 10.0 and 900 gives 15.0.
            routeLog.distance = (double)route.routeInfo.distance / 1609.3;
            routeLog.eta = (double)route.routeInfo.travelTime / 60.0;
            int incidents = 0;
            // Sums the incident counts over every edge of every segment, so a route with edges
            // holding 2 and 3 incidents reports 5.
            for (GuidanceSegment guidanceSegment : route.segments) {
                for (Edge edge : guidanceSegment.edges) {
                    if (edge.incidents.size() > 0)
                        incidents = incidents + edge.incidents.size();
                }
            }

            routeLog.numberOfIncidents = incidents;
            // Positions are 1-based, while logNavStart and logStaticNavDirection take 0-based
            // indexes.
            routeLog.routePosition = i + 1;
            routeLog.setUserId(str);
            // Carries the current route from before this call, because currentRouteId is only
            // updated after the loop; deviations report the resumed request's first route instead.
            routeLog.routeId = currentRouteId;
            if (routeEventType == RouteEventType.DEVIATION)
                routeLog.routeId = originRouteId;
            AnalyticsLogger2.sendUserLogEvent(routeLog);
            // Added only after the row is sent, so sessionRouteIds index i matches route position
            // i + 1.
            sessionRouteIds.add(str);
        }
        parentRouteIdsInUse = false;
        // currentRouteId points at the first session id until logNavStart picks the route actually
        // driven.
        if (sessionRouteIds != null && sessionRouteIds.size() > 0)
            currentRouteId = sessionRouteIds.get(0);
    }

    /**
     * index is the 0-based position of the chosen route; an out-of-range index keeps the current
     * ids. Distance and duration convert the same way as in route logs.
     */
    public static void logNavStart(Entity entity, Entity entity1, int distance, int duration, int index) {
        NavStartLog navStartLog = new NavStartLog();

        if (sessionRouteIds.size() > index && sessionRouteIds.get(index) != null)
            currentRouteId = sessionRouteIds.get(index);

        if (routeIds != null && !parentRouteIdsInUse && routeIds.size() > index && routeIds.get(index) != null)
            parentRouteId = routeIds.get(index);
        navStartLog.parentRouteId = parentRouteId;
        // Persisting the parent lets a later RESUME_ROUTE reuse it as the parent for all of the
        // resumed routes.
        SessionIdStore.getInstance().setValue(SessionKey.ParentRouteID, parentRouteId);

        if (entity1 != null && entity1.location != null) {
            navStartLog.destLat = entity1.location.lat;
            navStartLog.destLon = entity1.location.lon;
        }

        navStartLog.distance = distance / 1609.3;
        navStartLog.duration = duration / 60.0;

        if (currentRouteId != null)
            navStartLog.routeId = currentRouteId;

        if (entity != null && entity.location != null) {
            navStartLog.originLat = entity.location.lat;
            navStartLog.originLon = entity.location.lon;
        }

        JSONObject jobj = null;
        try {
            jobj = navStartLog.toJsonPacket();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsLogger2.sendJsonEvent(jobj, EventType.NAV_START.name(), AnalyticsEventName.NavStart.name());
        // Captured after the send, and then used as navId by later loggers until the next
        // navigation start.
        sessionId = ContextManager.getInstance().requestId;
    }

    /**
     * Reports against the ids set by logNavStart; when no parent is known, the current route id is
     * used as the parent.
     */
    public static void logNavEnd(NavigationEndType navigationEndType, int distance, int duration) {
        NavEndLog navEndLog = new NavEndLog();

        if (navigationEndType != null) {
            navEndLog.causedBy = navigationEndType.name();
        }

        navEndLog.distance = distance / 1609.3;
        navEndLog.duration = duration / 60.0;

        if (currentRouteId != null) {
            navEndLog.routeId = currentRouteId;
        }
        if (parentRouteId != null) {
            navEndLog.parentRouteId = parentRouteId;
        }

        if (TextUtils.isEmpty(navEndLog.parentRouteId) && !TextUtils.isEmpty(currentRouteId)) {
            navEndLog.parentRouteId = currentRouteId;
        }
        JSONObject jobj = null;
        try {
            jobj = navEndLog.toJsonPacket();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsLogger2.sendJsonEvent(jobj, EventType.NAV_END.name(), AnalyticsEventName.NavEnd.name());

        // After a navigation that began from a plain request or a resume, the current route
        // becomes the parent and is persisted, so a following RESUME_ROUTE links to it; other
        // triggers leave the parent as is. The trigger is cleared either way, so a second end
        // without a new route log takes the first branch.
        if (lastRouteRequestType != RouteEventType.RESUME_ROUTE && lastRouteRequestType != RouteEventType.ROUTE_REQUEST)
            lastRouteRequestType = null;
        else {
            parentRouteId = currentRouteId;
            if (parentRouteId != null) {
                SessionIdStore.getInstance().setValue(SessionKey.ParentRouteID, parentRouteId);
            }
        }
        lastRouteRequestType = null;
    }

    /**
     * Both vendor fields read the same TrafficSource data source, and the trigger is sent as null.
     */
    public static void logTraffic(int incidentCount) {
        TrafficLog trafficLog = new TrafficLog();
        trafficLog.trigger = null;
        trafficLog.flowVendor = AppPrefs.getInstance().getDataSource(DataSourceKey.TrafficSource);
        trafficLog.incidentVendor = AppPrefs.getInstance().getDataSource(DataSourceKey.TrafficSource);
        trafficLog.incidentCount = incidentCount;

        JSONObject jobj = null;
        try {
            jobj = trafficLog.toJsonPacket();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsLogger2.sendJsonEvent(jobj, EventType.TRAFFIC.name(), AnalyticsEventName.Traffic.name());
    }

    /**
     * navId ties the report to the navigation started by the latest logNavStart.
     */
    public static void logReportTraffic(SubmitAction submitAction, ScreenArea screenArea) {
 ReportTrafficLog reportTrafficLog = new ReportTrafficLog();
        if (submitAction != null) {
            reportTrafficLog.action = submitAction.name();
        }
        if (screenArea != null) {
            reportTrafficLog.displayScreen = screenArea.name();
        }
        reportTrafficLog.navId = sessionId;
        reportTrafficLog.distance = null;
        reportTrafficLog.duration = null;

        JSONObject jobj = null;
        try {
            jobj = reportTrafficLog.toJsonPacket();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsLogger2.sendJsonEvent(jobj, EventType.REPORT_TRAFFIC.name(), AnalyticsEventName.ReportTraffic.name());

    }

    public static void logReportNavIssue(SubmitAction submitAction) {
        ReportNavIssueLog reportNavIssueLog = new ReportNavIssueLog();

        if (submitAction != null) {
            reportNavIssueLog.action = submitAction.name();
        }

        String description = "";
        if ("bad-directions".equals(null)) {
            description = RouteIssueType.BAD_DIRECTIONS.name();
        } else if ("wrong-guidance".equals(null)) {
            description = RouteIssueType.WRONG_GUIDANCE.name();
        } else if ("map-error".equals(null)) {
            description = RouteIssueType.MAP_ERROR.name();
        } else if ("wrong-destination".equals(null)) {
            description = RouteIssueType.DEST_INCORRECT.name();
        } else if ("route-not-fastest".equals(null)) {
            description = RouteIssueType.NOT_FASTEST_ROUTE.name();
        } else if ("other".equals(null)) {
            description = RouteIssueType.ISSUE_NOT_LISTED.name();
        }

        reportNavIssueLog.description = description;
        reportNavIssueLog.notes = null;
        reportNavIssueLog.navId = sessionId;
        reportNavIssueLog.distance = null;
        reportNavIssueLog.duration = null;
        reportNavIssueLog.status = null;

        JSONObject jobj = null;
        try {
            jobj = reportNavIssueLog.toJsonPacket();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsLogger2.sendJsonEvent(jobj, EventType.REPORT_NAV_ISSUE.name(), AnalyticsEventName.ReportNavIssue.name());
    }

    /**
     * userAction must be non-null because its name is read directly; i is passed through as the
     * route position without a range check.
     */
    public static void logAlternativeRoutes(UserAction userAction, int i) {
        AlternativeRoutesLog alternativeRoutesLog = new AlternativeRoutesLog();
        alternativeRoutesLog.action = userAction.name();
        alternativeRoutesLog.routePosition = i;

        if (currentRouteId != null) {
            alternativeRoutesLog.routeId = currentRouteId;
        }

        AnalyticsLogger2.sendPacket(alternativeRoutesLog, EventType.ALTERNATIVE_ROUTES, AnalyticsEventName.AlternativeRoutes);
    }

    public static void logOpenDts(UserAction userAction) {
        logOpenDtsWithQuery(userAction, (String) null);
    }

    /**
     * str is sent as categoryId and, once trimmed, also serves as the key for the category code
     * lookup.
     */
    public static void logOpenDtsWithQuery(UserAction userAction, String str) {
        OpenDTSLog openDTSLog = new OpenDTSLog();
        if (userAction != null) {
            openDTSLog.action = userAction.name();
        }
        openDTSLog.categoryId = str;

        if (str != null) {
            openDTSLog.category = AnalyticsLogger3.getCategoryCodeMap().get(str.trim());
        }
        if (sessionId != null) {
            openDTSLog.navId = sessionId;
        }

        JSONObject jobj = null;
        try {
            jobj = openDTSLog.toJsonPacket();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsLogger2.sendJsonEvent(jobj, EventType.OPEN_DTS.name(), AnalyticsEventName.OpenDTS.name());
    }

    /**
     * entityId is sent as null; searchId is taken from the current search session when one is
     * stored.
     */
    public static void logWaypoint(StopEditAction stopEditAction, String str, CategoryShortcut shortcut) {

        WaypointLog waypointLog = new WaypointLog();

        if (stopEditAction != null) {
            waypointLog.action = stopEditAction.name();
        }
        if (str != null) {
            waypointLog.categoryId = str;
        }
        if (shortcut != null) {
            waypointLog.category = shortcut.name();
        }

        waypointLog.entityId = null;
        if (sessionId != null) {
            waypointLog.navId = sessionId;
        }
        if (SessionIdStore.getInstance().getValue(SessionKey.SearchID) != null) {
            waypointLog.searchId = SessionIdStore.getInstance().getValue(SessionKey.SearchID);
        }

        JSONObject jobj = null;
        try {
            jobj = waypointLog.toJsonPacket();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsLogger2.sendJsonEvent(jobj, EventType.WAYPOINT.name(), AnalyticsEventName.Waypoint.name());


    }

    /**
     * i is a 0-based index into sessionRouteIds; negative or out-of-range values leave routeId
     * unset.
     */
    public static void logStaticNavDirection(UserAction userAction, int i) {
        StaticNavDirectionLog staticNavDirectionLog = new StaticNavDirectionLog();
        if (userAction != null) {
            staticNavDirectionLog.action = userAction.name();
        }

        if (sessionRouteIds != null && sessionRouteIds.size() > i && i >= 0) {
            staticNavDirectionLog.routeId = sessionRouteIds.get(i);
        }

        JSONObject jobj = null;
        try {
            jobj = staticNavDirectionLog.toJsonPacket();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsLogger2.sendJsonEvent(jobj, EventType.STATIC_NAV_DIRECTION.name(), AnalyticsEventName.StaticNavDirection.name());
    }

    /**
     * Route swipes are logged as alter-route events, so a SWIPE also sets the swipe flag.
     */
    public static void logRouteSwipe(RouteSwipeAction routeSwipeAction) { logAlterRoute(routeSwipeAction); }

    public static void logAlterRoute(RouteSwipeAction routeSwipeAction) {
        AlterRouteLog alterRouteLog = new AlterRouteLog();
        if (routeSwipeAction != null) {
            alterRouteLog.action = routeSwipeAction.name();
            // The swipe flag stays set until clearSwipe is called; other actions leave it
            // unchanged.
            if (routeSwipeAction == RouteSwipeAction.SWIPE) {
                swiped = true;
            }
        }

        if (currentRouteId != null) {
            alterRouteLog.routeId = currentRouteId;
        }
        if (sessionId != null) {
            alterRouteLog.navId = sessionId;
        }

        JSONObject jobj = null;
        try {
            jobj = alterRouteLog.toJsonPacket();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsLogger2.sendJsonEvent(jobj, EventType.ALTER_ROUTE.name(), AnalyticsEventName.AlterRoute.name());
    }

    /**
     * navId is attached only after a navigation has started.
     */
    public static void logMuteVoice(MuteAction muteAction)
    {
        MuteVoiceLog muteVoiceLog = new MuteVoiceLog();
        if (muteAction != null) {
            muteVoiceLog.action = muteAction.name();
        }
        if (sessionId != null) {
            muteVoiceLog.navId = sessionId;
        }

        JSONObject jobj = null;
        try {
            jobj = muteVoiceLog.toJsonPacket();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsLogger2.sendJsonEvent(jobj, EventType.MUTE_VOICE.name(), AnalyticsEventName.MuteVoice.name());
    }

    /**
     * Both arguments must be non-null because their names are read directly.
     */
    public static void logRouteMode(UserAction userAction, TravelMode travelMode) {
        RouteModeLog routeModeLog = new RouteModeLog();
        routeModeLog.action = userAction.name();
        routeModeLog.mode = travelMode.name();
        AnalyticsLogger2.sendPacket(routeModeLog, EventType.ROUTE_MODE, AnalyticsEventName.RouteMode);
    }

    /**
     * Reroutes record origin as iid and send no causedBy.
     */
    public static void logReroute(Entity entity, Entity entity1, RouteResponse routeresponse, RouteEventType routeEventType, String origin) { logRouteWithOrigin(entity, entity1, routeresponse, routeEventType, origin); }

    /**
     * causedBy reaches the record only when routeEventType is DEVIATION; other triggers drop it.
     */
    public static void logDeviation(Entity entity, Entity entity1, RouteResponse routeresponse, RouteEventType routeEventType, String causedBy) { logRoute(entity, entity1, routeresponse, routeEventType, causedBy); }
}
