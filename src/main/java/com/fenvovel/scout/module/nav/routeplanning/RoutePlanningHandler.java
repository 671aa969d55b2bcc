/*
 * Presenter for the route planning screen that runs the request named by an action string and
 * passes data to and from the hosting activity through its intent extras. A GPS request waits for
 * onLocationChanged to store an origin, then posts requestRoute through showMessage.
 * buildRouteRequest plans routes with the map service, filters and sorts them, stores them with
 * label placements, and for non-pedestrian routes posts requestTrafficFlow. buildTrafficRequest
 * marks the stored drive routes' edges with traffic levels and stores one colour value per route.
 * Location updates arrive only between onResume and onPause.
 */
package com.fenvovel.scout.module.nav.routeplanning;

import com.fenvovel.scout.module.map.RouteComparator;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.app.android.jni.GLEngineJNI;
import com.fenvovel.core.log.Logger;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.BaseServiceResponse;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.map.MapException;
import com.fenvovel.map.MapService;
import com.fenvovel.map.engine.GLMapSurfaceView;
import com.fenvovel.map.engine.ScreenPoint;
import com.fenvovel.map.vo.Edge;
import com.fenvovel.map.vo.GuidanceSegment;
import com.fenvovel.map.vo.Route;
import com.fenvovel.map.vo.RouteFeature;
import com.fenvovel.map.vo.RouteInfo;
import com.fenvovel.map.vo.RouteOption;
import com.fenvovel.map.vo.RouteRequest;
import com.fenvovel.map.vo.RouteResponse;
import com.fenvovel.map.vo.RouteStrategy;
import com.fenvovel.map.vo.ServiceStatusCode;
import com.fenvovel.map.vo.TrafficFlow;
import com.fenvovel.map.vo.TrafficIdsRequest;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppUsageStats;
import com.fenvovel.scout.data.store.AppUsageStatsHolder;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.log.Analytics.RouteEventType;
import com.fenvovel.scout.log.AnalyticsLogger;
import com.fenvovel.scout.log.NavAnalytics;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.ResultCode;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.service.module.entity.vo.ResponseStatus2;
import com.fenvovel.scout.service.scoutme.ScoutMeException;
import com.fenvovel.scout.service.scoutme.vo.ScoutMeShareETARequest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * This class is responsible for handling the Route Planning request such as traffic, route, GPS.
 */
class RoutePlanningHandler extends ModulePresenter implements LocationListener {
    /**
     * Time of the last updateShareEta call that got past the 10-second gate. It starts at 0, so
     * the first call always passes.
     */
    private long lastShareEtaMillis;
    /**
     * Same activity as the one given to the superclass. It is kept as ModuleActivity for resources
     * and view lookup, and cast to RoutePlanningActivity to receive label placements.
     */
    private ModuleActivity hostActivity;

    public RoutePlanningHandler(ModuleActivity activity) {
        super(activity);
        hostActivity = activity;
    }

    /**
     * Runs the request named by action and returns a SignInResult. A failure is reported through
     * its message or status, and an untouched result means success or nothing to do. Some branches
     * block the calling thread: requestGps can sleep for up to about 45 seconds.
     */
    @Override
    public final SignInResult handleRequest(String action) {
        SignInResult result = new SignInResult();
        // valueOf throws IllegalArgumentException when action does not exactly match a RequestType
        // constant.
        RequestType type = RequestType.valueOf(action);

        switch (type) {
            case updateShareEta:
                // rate limit 10 secs
                if (System.currentTimeMillis() - lastShareEtaMillis >= 10000) {
                    // The timestamp is set before the checks below, so a call that returns early
                    // still uses up the 10-second window. For example, a call at 0 ms runs, one at
                    // 9999 ms is skipped, and one at 10000 ms runs.
                    lastShareEtaMillis = System.currentTimeMillis();
                    String shareEtaUrl = activity.getIntent().getStringExtra(RouteExtraKey.shareEtaTinyUrl.name());
                    String s = "";
                    if (shareEtaUrl != null) {
                        // The session token is the last path segment of the URL. For "a/b/xyz" it
                        // is "xyz", and because split drops trailing empty strings, "a/b/" gives
                        // "b".
                        String[] sh = shareEtaUrl.split("/");
                        s = sh[sh.length - 1];
                    }
                    // With no URL, or a blank last segment, no request is sent and the result
                    // stays successful.
                    if (s == null || s.trim().length() == 0) {
                        return result;
                    }
                    String status = activity.getString(R.string.shareEtaNotStart);
                    Location currentLocation = LocationService.getInstance().getLocation();
                    ArrayList<Route> routes = activity.getIntent().getParcelableArrayListExtra(RouteExtraKey.routes.name());
                    // The routes extra is written only by buildRouteRequest for drive requests, so
                    // before a drive route exists this returns with nothing sent.
                    if (routes == null || routes.isEmpty()) {
                        return result;
                    }
                    // The selected index defaults to 0, the first route after sorting by
                    // RouteComparator.
                    int index = activity.getIntent().getIntExtra(RouteExtraKey.selectedRouteIndex.name(), 0);
                    Route route = routes.get(index);
                    assert route != null;
                    // travelTime and trafficDelay are each scaled by 1000 and the sum is divided
                    // by 1000 again at the eta field. For example, 600 and 120 give 720000 and
                    // then the string "720".
                    int eta = route.routeInfo.travelTime * 1000 + route.routeInfo.trafficDelay * 1000; // eta in milliseconds
                    String routeId = activity.getIntent().getStringExtra(RouteExtraKey.routeRequestId.name());
                    // Without a current fix nothing is sent and the result stays successful.
                    if (currentLocation != null) {
                        String friend = activity.getString(R.string.shareEtaFriend);
                        ScoutMeShareETARequest scoutMeShareETARequest = new ScoutMeShareETARequest();
                        double lat = currentLocation.getLatitude();
                        double lon = currentLocation.getLongitude();
                        int heading = (int) (currentLocation.getSpeed() * 10 / 1.113);
                        // The cast binds tighter than the multiplication, so the accuracy is
                        // truncated to an int first, then multiplied and shifted right by 13 bits
                        // in integer arithmetic.
                        int accuracy = (int) currentLocation.getAccuracy() * 7358 >> 13;
                        scoutMeShareETARequest.routeId = routeId;
                        scoutMeShareETARequest.horizontalAccuracy = String.valueOf(accuracy);
                        scoutMeShareETARequest.eta = eta / 1000 + "";
                        scoutMeShareETARequest.lat = String.valueOf(lat);
                        scoutMeShareETARequest.lon = String.valueOf(lon);
                        scoutMeShareETARequest.speed = String.valueOf(heading);
                        scoutMeShareETARequest.name = friend;
                        scoutMeShareETARequest.session = s;
                        scoutMeShareETARequest.status = status;
                        try {
                            BaseServiceResponse response = ServiceLocator.getInstance().getScoutMeService().shareEta(scoutMeShareETARequest);
                            // A response whose status differs from ResponseStatus2.OK marks the
                            // result SERVICE_ERROR and carries the response status.
                            if (response.status.status != ResponseStatus2.OK.value()) {
                                result.setStatus(com.fenvovel.scout.module.ResultCode.SERVICE_ERROR, response.status);
                            }
                        } catch (ScoutMeException e) {
                            // A service exception leaves the status alone and only sets the
                            // generic network message.
                            result.message = activity.getString(R.string.commonNetworkException);
                        }
                    }
                }
                break;
            case requestGps:

                // Start of the whole GPS request, used by the minimum-duration padding at the end
                // of this case.
                long startMilis = System.currentTimeMillis();

                //set cached location
                Location cachedLocation = LocationService.getInstance().getLocation();
                // A cached fix younger than 60 seconds is passed to onLocationChanged. That call
                // stores an origin if none exists, so the wait loop below can exit at once.
                if (cachedLocation != null && System.currentTimeMillis() - cachedLocation.getTime() < 60000) {
                    onLocationChanged(cachedLocation);
                }

                // wait up to 45 seconds for an origin location
                try {
                    long startSleepMillis = System.currentTimeMillis();
                    // Polls every 200 ms for up to 45 seconds until the origin extra appears.
                    // onLocationChanged sets it from location service callbacks. An interrupt ends
                    // the wait early, and the check below still runs.
                    while ((System.currentTimeMillis() - startSleepMillis) < 45000 && activity.getIntent().getParcelableExtra(RouteExtraKey.original.name()) == null) {
                        Thread.sleep(200);
                    }
                } catch (InterruptedException e) {
                    Logger.log(LogPriority.warn, getClass(), "gpsRequest sleep failed", e);
                }

                // route planning step / notify we now have a location
                if (activity.getIntent().getParcelableExtra(RouteExtraKey.original.name()) != null) {
                    // Forces the Fastest strategy for a route from the GPS origin;
                    // buildRouteRequest prefers this routeStyle extra over the user setting. The
                    // route request itself is posted through showMessage rather than planned here.
                    activity.getIntent().putExtra(IntentExtraKey.routeStyle.name(), RouteStrategy.Fastest.name());
                    showMessage(RequestType.requestRoute.name());
                } else {
                    // No origin after the wait: the result carries a GPS-unavailable message and
                    // usage stats record the loss.
                    result.message = activity.getString(R.string.commonGpsUnavailable);
                    AppUsageStats usageStats = AppUsageStatsHolder.instance;
                    AppUsageStats.setLostGps();
                }

                // keep the request running for at least 450 ms
                long elapsedTime = System.currentTimeMillis() - startMilis;
                // Pads the request to at least 450 ms in total. For example, 120 ms elapsed leads
                // to a 330 ms sleep, and 500 ms elapsed leads to no sleep.
                long restTime = 450 - elapsedTime;
                if (restTime > 0) {
                    try {
                        Thread.sleep(restTime);
                    } catch (InterruptedException e) {
                        Logger.log(LogPriority.warn, getClass(), "sleep failed", e);
                    }
                }

                break;
            case requestTrafficFlow:
                // Reads the drive routes already in the intent, so it is useful only after a
                // successful requestRoute.
                buildTrafficRequest();
                break;
            case requestRoute:
            case requestPedRoute:
                // Drive and pedestrian requests share one builder, which uses the action to decide
                // which extras receive the routes.
                buildRouteRequest(result, action);
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * Called when the hosted Activity is paused.
     */
    @Override
    public final void onPause() {
        super.onPause();
        // Stops location callbacks while paused, so the intent's origin and vehicle location are
        // not updated until onResume registers the listener again.
        LocationService.getInstance().removeListener(this);
    }

    /**
     * Called when the hosted Activity is resumed.
     */
    @Override
    public final void onResume() {
        super.onResume();
        LocationService.getInstance().addListener(this);
    }

    /**
     * Requests routes from the origin to the destination and stores them in the intent.
     */
    private void buildRouteRequest(SignInResult result, String type) {
        // The origin may be absent, in which case the current fix is used. The destination must be
        // present because its fields are read below.
        Entity origin = (Entity) activity.getIntent().getParcelableExtra(RouteExtraKey.original.name());
        Entity dest = (Entity) activity.getIntent().getParcelableExtra(RouteExtraKey.dest.name());
        RouteRequest rr = new RouteRequest();

        // Maximum number of routes to ask for, defaulting to 1.
        int maxResultCount = activity.getIntent().getIntExtra(RouteExtraKey.maxRouteNumber.name(), 1);
        com.fenvovel.map.vo.Location originalLocation = new com.fenvovel.map.vo.Location();
        // The origin comes from the entity, with its address, or else from the current fix with
        // coordinates only. If neither exists the location's latLon stays unset.
        if (origin != null) {
            originalLocation.latLon = origin.location;
            originalLocation.address = origin.displayAddress;
        } else if (LocationService.getInstance().getLocation() != null) {
            LatLon latLon = new LatLon();
            latLon.lat = LocationService.getInstance().getLocation().getLatitude();
            latLon.lon = LocationService.getInstance().getLocation().getLongitude();
            originalLocation.latLon = latLon;
        }

        rr.origin = originalLocation;
        // The heading comes from the extra written by onLocationChanged, which is -1 when the fix
        // had no bearing, and defaults to 0.
        rr.heading = activity.getIntent().getIntExtra(RouteExtraKey.gpsHeading.name(), 0);

        com.fenvovel.map.vo.Location destLocation = new com.fenvovel.map.vo.Location();
        assert dest != null;
        destLocation.latLon = dest.location;
        destLocation.address = dest.displayAddress;
        rr.destination = destLocation;
        // These request-level flags are set to true on every request. Per-request avoidance
        // choices travel in rr.routeOption, set below.
        rr.avoidHighways = true;
        rr.resultCount = maxResultCount;
        rr.avoidUnpaved = true;
        rr.avoidFerries = true;
        rr.preferScenic = true;
        // Route options default to the user settings and are replaced by the intent's routeOption
        // extra when one is present.
        RouteOption RouteOption = UserSettings.getInstance().getRouteOptions();
        if (activity.getIntent().hasExtra(IntentExtraKey.routeOption.name())) {
            RouteOption = activity.getIntent().getParcelableExtra(IntentExtraKey.routeOption.name());
        }
        // The strategy defaults to the user's route type. A routeStyle extra overrides it, and
        // valueOf throws if that name is not a RouteStrategy.
        RouteStrategy routRouteStrategy = UserSettings.toMapRouteType(UserSettings.getInstance().getRouteType());
        if (activity.getIntent().hasExtra(IntentExtraKey.routeStyle.name())) {
            routRouteStrategy = RouteStrategy.valueOf(activity.getIntent().getStringExtra(IntentExtraKey.routeStyle.name()));
        }
        rr.travelMode = routRouteStrategy;

        // Pedestrian requests ignore the user's options and use a fresh RouteOption with
        // avoidFerries false. Because of that, the ferry filter below never runs for them.
        if (routRouteStrategy.value() == RouteStrategy.Pedestrian.value()) {
            RouteOption ccr = new RouteOption();
            ccr.avoidTolls = false;
            ccr.avoidCarpool = false;
            ccr.avoidUnpaved = false;
            ccr.avoidFerries = false;
            rr.routeOption = ccr;
        } else {
            rr.routeOption = RouteOption;
        }

        // The service context is labelled for route calculation. Its requestId is stored later and
        // sent as the route id by updateShareEta.
        ServiceContext sc = ContextManager.getInstance().createServiceContext("RouteCalculation");
        rr.context = sc;
        try {
            RouteResponse response = ServiceLocator.getInstance().getMapService().planRoute(rr);
            int resultCode = response.status.status;
            if (resultCode == ServiceStatusCode.Ok.value()) {
                // An Ok status with an empty route list is reported as a network error, but the
                // analytics below still run.
                if (!response.routes.isEmpty()) {
                    ArrayList<Route> routes = response.routes;
                    // Ferry filtering runs only when the effective options avoid ferries. The
                    // filter can remove every route, which leads to the route-not-found message.
                    if (rr.routeOption.avoidFerries) {
                        routes = removeFerryRoutes(routes, rr.routeOption.avoidFerries);
                    }
                    if (routes.size() == 0) {
                        result.message = activity.getString(R.string.commonMapServiceServiceRouteNotFound);
                    } else {
                        if (routes.size() > 1) {
                            // Sorting changes the index order used later by selectedRouteIndex,
                            // the traffic colour list and the label texts.
                            Collections.sort(routes, new RouteComparator(this));
                        }

                        if (RequestType.valueOf(type).equals(RequestType.requestRoute)) {
                            // Drive routes are stored under both keys. The generic routes key is
                            // the one read by buildTrafficRequest and updateShareEta. Pedestrian
                            // routes go only under their own key.
                            activity.getIntent().putExtra(RouteExtraKey.routes.name(), routes);
                            activity.getIntent().putExtra(RouteExtraKey.routesOfDrive.name(), routes);
                        } else if (RequestType.valueOf(type).equals(RequestType.requestPedRoute)) {
                            activity.getIntent().putExtra(RouteExtraKey.routesOfPedestrian.name(), routes);
                        }

                        // Label placements are computed only when online. They are handed to the
                        // host cast to RoutePlanningActivity, so the host must be that type.
                        if (!ContextManager.getInstance().isOfflineMode()) {
                            GLEngineJNI.RouteLabelPlacement[] tmp = buildRouteLabelPlacements(routes);

                            if (RequestType.valueOf(type).equals(RequestType.requestRoute)) {
                                if (tmp != null) {
                                    ((RoutePlanningActivity) hostActivity).driveLabelPlacements = tmp;
                                }
                            } else if (RequestType.valueOf(type).equals(RequestType.requestPedRoute)) {
                                if (tmp != null) {
                                    ((RoutePlanningActivity) hostActivity).pedestrianLabelPlacements = tmp;
                                }
                            }
                        }

                        // Set only when routes survived filtering, so a failed request leaves any
                        // earlier request id in place.
                        activity.getIntent().putExtra(RouteExtraKey.routeRequestId.name(), rr.context.requestContext.requestId);
                    }
                } else {
                    result.message = activity.getString(R.string.commonNetworkError);
                }
                // Logs each Ok response, marking it as a resumed trip when the isResumedTrip extra
                // is true.
                NavAnalytics.logRouteDetailed(
                        origin, dest, response,
                        activity.getIntent().getBooleanExtra(RouteExtraKey.isResumedTrip.name(), false) ? RouteEventType.RESUME_ROUTE : RouteEventType.ROUTE_REQUEST, hostActivity.getIntent().getStringExtra(IntentExtraKey.iid.name()), null, routRouteStrategy);

                // The traffic lookup is chained only for non-pedestrian strategies, through
                // showMessage, and runs as a separate requestTrafficFlow.
                if (!routRouteStrategy.name().equals(RouteStrategy.Pedestrian.name())) {
                    showMessage(RequestType.requestTrafficFlow.name());
                }
            } else if (resultCode == ServiceStatusCode.PedestrianRouteTooLong.value()) {
                // A too-long pedestrian route is reported by its own code or by BadRequest on a
                // pedestrian request, and both give the same message.
                result.message = activity.getString(R.string.navRoutePlanningRouteTooLongFailed);
            } else if (resultCode == ServiceStatusCode.BadRequest.value() && routRouteStrategy.value() == RouteStrategy.Pedestrian.value()) {
                result.message = activity.getString(R.string.navRoutePlanningRouteTooLongFailed);
            } else {
                // Any other status marks the result ROUTE_ERROR with the service status.
                result.setStatus(com.fenvovel.scout.module.ResultCode.ROUTE_ERROR, response.status);
            }
            // Logged for every status code. This is skipped only when planRoute or the Ok branch
            // throws.
            AnalyticsLogger.logRouteCalculation(sc, resultCode, originalLocation, destLocation, dest, routRouteStrategy, response, rr.avoidTolls, "RoutesCalculation");
        } catch (MapException e) {
            Logger.log(LogPriority.warn, getClass(), "buildRouteRequest", e);
            result.message = activity.getString(R.string.commonNetworkException);
        } catch (JSONException e) {
            // A JSON failure is only logged and leaves the result successful with no message.
            Logger.log(LogPriority.warn, getClass(), "buildRouteRequest", e);
        }
    }

    /**
     * Looks up traffic for the stored drive routes and stores, per route in list order, the value
     * computed from the returned flows. With no stored routes nothing happens, and on a
     * MapException the colours extra is left unchanged.
     */
    private void buildTrafficRequest() {
        ArrayList<String> trafficIds = new ArrayList<String>();
        ArrayList<Route> routes = activity.getIntent().getParcelableArrayListExtra(RouteExtraKey.routes.name());
        if (routes != null) {
            for (Route r : routes) {
                for (GuidanceSegment gs : r.segments) {
                    for (Edge e : gs.edges) {
                        // Collects each distinct traffic id once across all routes. An edge with a
                        // null id adds null once as well.
                        if (!trafficIds.contains(e.trafficId)) {
                            trafficIds.add(e.trafficId);
                        }
                    }
                }
            }
            ArrayList<Integer> worstTrafficColors = new ArrayList<Integer>();
            try {
                MapService mapService = ServiceLocator.getInstance().getMapService();
                ServiceContext sc = ContextManager.getInstance().createServiceContext("TrafficCheck");
                TrafficIdsRequest trafficIdsRequest = new TrafficIdsRequest();
                trafficIdsRequest.trafficIds = trafficIds;
                trafficIdsRequest.context = sc;
                // One service call covers the ids of every route.
                ArrayList<TrafficFlow> trafficFlows = mapService.trafficByIds(trafficIdsRequest).trafficFlows;
                for (Route r : routes) {
                    // Starts at 7, and only flows with level 3 or 5 can lower it. For example,
                    // matched levels 1, 5 and 3 give 3, and no level 3 or 5 leaves 7.
                    int worstTraffic = 7;
                    for (GuidanceSegment gs : r.segments) {
                        for (Edge e : gs.edges) {
                            String trafficId = e.trafficId;
                            if (trafficId != null) {
                                for (TrafficFlow tf : trafficFlows) {
                                    if (trafficId.equals(tf.trafficId)) {
                                        // Reuses the edge's existing flow object when it has one,
                                        // otherwise creates a new one, then copies the level and
                                        // id in.
                                        TrafficFlow trafficFlow = e.trafficFlow;
                                        if (trafficFlow == null) {
                                            trafficFlow = new TrafficFlow();
                                        }
                                        trafficFlow.trafficLevel = tf.trafficLevel;
                                        trafficFlow.trafficId = tf.trafficId;
                                        e.trafficFlow = trafficFlow;
                                        if (tf.trafficLevel == 3 || tf.trafficLevel == 5) {
                                            if (worstTraffic > tf.trafficLevel) {
                                                worstTraffic = tf.trafficLevel;
                                            }
                                        }
                                        // Only the first returned flow whose id equals the edge's
                                        // id is applied.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    worstTrafficColors.add(worstTraffic);
                }
                activity.getIntent().putExtra(RouteExtraKey.trafficColors.name(), worstTrafficColors);
            } catch (MapException e) {
                Logger.log(LogPriority.warn, getClass(), "buildTrafficRequest", e);
            }
        }
    }

    /**
     * Builds one label per route, with text equal to its index. An edge key counts how many times
     * it appears across all routes, including repeats within one route. Each route keeps its edges
     * with a count of 1, or all of its edges if none are left. The label goes at the distance
     * midpoint of the kept edges. When there are several routes, colliding labels are moved to
     * other edge midpoints. Expects a non-empty route list whose first route has an edge with
     * points.
     */
    private GLEngineJNI.RouteLabelPlacement[] buildRouteLabelPlacements(List<Route> routes) {
        int routeCount = routes.size();
        List<Edge>[] routeEdges = new List[routeCount];
        Map<String, Integer> edgeRefCount = new HashMap<String, Integer>();
        for (int i = 0; i < routeCount; ++i) {
            List<GuidanceSegment> routeGuideSegments = routes.get(i).segments;
            routeEdges[i] = new ArrayList<Edge>();
            for (int j = 0; j < routeGuideSegments.size(); ++j) {
                List<Edge> edges = routeGuideSegments.get(j).edges;
                for (int k = 0; k < edges.size(); ++k) {
                    Edge edge = edges.get(k);
                    // The key can be null when the reflective lookup fails, and HashMap then pools
                    // every such edge under one null key.
                    String key = getEdgeKey(edge);
                    // fill in the route edge list
                    routeEdges[i].add(edge);
                    // mark the ref counts of each edge
                    Integer ref = edgeRefCount.get(key);
                    // For example, an edge key on routes 0 and 1 reaches 2 and is removed from
                    // both lists below.
                    int count = ref != null ? ref : 0;
                    ++count;
                    edgeRefCount.put(key, count);
                }
            }
        }

        // straight line distance between the start and end of the first route (result not used)
        String startEdgeKey = getEdgeKey(routeEdges[0].get(0));
        if (!TextUtils.isEmpty(startEdgeKey)) {
            LatLon coordBegin = routeEdges[0].get(0).points.get(0);
            List<LatLon> coords = routeEdges[0].get(routeEdges[0].size() - 1).points;
            LatLon coordEnd = coords.get(coords.size() - 1);
            double lineDist = Math.sqrt(Math.pow(coordEnd.lon - coordBegin.lon, 2) + Math.pow(coordEnd.lat - coordBegin.lat, 2));
        }

        // eliminate the route edges that have an ref count > 1, leaving only edges exclusive to that route
        for (int i = 0; i < routeCount; ++i) {
            List<Edge> routeEdgeList = routeEdges[i];
            // Iterates from the end so remove(j) only shifts indexes that have already been
            // visited.
            for (int j = routeEdgeList.size() - 1; j >= 0; --j) {
                Edge edge = routeEdgeList.get(j);
                String edgeKey = getEdgeKey(edge);
                Integer refCount = edgeRefCount.get(edgeKey);
                if (refCount != null && refCount.intValue() > 1) {
                    routeEdgeList.remove(j);
                }
            }
        }

        // if there are no route specific edges, then all edges are shared and this route falls back to
        // all of its own edges
        for (int i = 0; i < routeCount; ++i) {
            // For example, two routes with identical edges both end up empty above. Each then
            // falls back to its full edge list, and the collision step separates their labels.
            if (!routeEdges[i].isEmpty()) {
                continue;
            }

            List<GuidanceSegment> routeGuideSegments = routes.get(i).segments;
            for (int j = 0; j < routeGuideSegments.size(); ++j) {
                List<Edge> edges = routeGuideSegments.get(j).edges;
                for (int k = 0; k < edges.size(); ++k) {
                    Edge edge = edges.get(k);
                    routeEdges[i].add(edge);
                }
            }
        }

        // create a list of midpoints of all the edges
        List<LatLon>[] middleEdgePoints = new List[routeCount];
        for (int i = 0; i < routeCount; ++i) {
            List<Edge> routeEdgeList = routeEdges[i];
            middleEdgePoints[i] = new ArrayList<LatLon>();
            for (int j = 0; j < routeEdgeList.size(); ++j) {
                Edge edge = routeEdgeList.get(j);
                String edgeKey = getEdgeKey(edge);
                // Candidate points are straight-line midpoints of each kept edge's first and last
                // points, in the same order as the route's edge list.
                List<LatLon> edgeCoords = edge.points;
                LatLon coordBegin = edgeCoords.get(0);
                LatLon coordEnd = edgeCoords.get(edgeCoords.size() - 1);
                LatLon coordMid = new LatLon();
                coordMid.lon = coordBegin.lon + ((coordEnd.lon - coordBegin.lon) / 2.0);
                coordMid.lat = coordBegin.lat + ((coordEnd.lat - coordBegin.lat) / 2.0);
                middleEdgePoints[i].add(coordMid);
            }
        }

        GLEngineJNI.RouteLabelPlacement[] routeLabelPlacements = new GLEngineJNI.RouteLabelPlacement[routeCount];
        for (int i = 0; i < routeCount; ++i) {
            // findMidpoint returns null for an empty list, and the label's coordinates are then
            // left unset.
            LatLon labelCoord = findMidpoint(routeEdges[i]);
            routeLabelPlacements[i] = new GLEngineJNI.RouteLabelPlacement();
            routeLabelPlacements[i].text = String.valueOf(i);
            if (labelCoord != null) {
                routeLabelPlacements[i].lon = labelCoord.lon;
                routeLabelPlacements[i].lat = labelCoord.lat;
            }
        }

        if (routeCount > 1) {
            // detect if any of these routes is longer than 1 hour
            boolean isLongRoute = false;
            for (int i = 0; i < routeCount; ++i) {
                Route route = routes.get(i);
                RouteInfo routeInfo = route.routeInfo;
                if (routeInfo != null) {
                    // Travel time plus delay of 3600 or more on any route makes every label use
                    // the wider box in hasLabelCollision.
                    int eta = routeInfo.travelTime + routeInfo.trafficDelay;

                    if (eta >= 3600) {
                        isLongRoute = true;
                        break;
                    }
                }
            }

            for (int i = 0; i < routeCount; ++i) {
                // Routes are adjusted in index order, so each check sees the placements already
                // moved for lower indexes.
                routeLabelPlacements = findNonOverlappingPlacement(routeLabelPlacements, i, middleEdgePoints[i], isLongRoute);
            }
        }

        return routeLabelPlacements;
    }

    /**
     * Leaves the array untouched unless the label at routeIdx collides. Otherwise it takes the
     * candidate point nearest the current label and searches outward from it, trying the lower
     * index then the higher one for each offset. The first collision-free placement is returned as
     * a new array; if none is found, the input array is returned. Offsets run from 1 up to
     * pointsCount/2 - 1, so 10 points with nearest index 4 try 3, 5, 2, 6, 1, 7, 0 and 8, while 3
     * or fewer points try nothing.
     */
    private GLEngineJNI.RouteLabelPlacement[] findNonOverlappingPlacement(GLEngineJNI.RouteLabelPlacement[] routeLabelPlacements, int routeIdx, List<LatLon> labelPoints, boolean isLongRoute) {
        if (hasLabelCollision(routeLabelPlacements, routeIdx, isLongRoute)) {
            final int routeCount = routeLabelPlacements.length;
            List<LatLon> pointsToEvaluate = labelPoints;
            double shortestDistDiff = Double.MAX_VALUE;
            int shortestDistLabelPointIdx = 0;
            for (int i = 0; i < pointsToEvaluate.size(); ++i) {
                LatLon labelPoint = pointsToEvaluate.get(i);
                // Planar distance in degrees between the candidate point and the label's current
                // position.
                double dist = Math.sqrt(Math.pow(Math.abs(labelPoint.lon - routeLabelPlacements[routeIdx].lon), 2.0) + Math.pow(Math.abs(labelPoint.lat - routeLabelPlacements[routeIdx].lat), 2.0));
                if (shortestDistDiff > dist) {
                    shortestDistDiff = dist;
                    shortestDistLabelPointIdx = i;
                }
            }

            // Candidates are tried on a copy, so the caller's array changes only when a
            // collision-free position is accepted.
            GLEngineJNI.RouteLabelPlacement placement[] = new GLEngineJNI.RouteLabelPlacement[routeCount];
            for (int j = 0; j < placement.length; j++) {
                placement[j] = new GLEngineJNI.RouteLabelPlacement();
                placement[j].text = routeLabelPlacements[j].text;
                placement[j].lat = routeLabelPlacements[j].lat;
                placement[j].lon = routeLabelPlacements[j].lon;
            }

            int pointsCount = pointsToEvaluate.size();

            for (int offset = 1; offset < (pointsCount / 2); offset++) {
                int smallIndex = shortestDistLabelPointIdx - offset;
                int biggerIndex = shortestDistLabelPointIdx + offset;
                // Stops once both indexes are out of range.
                if (smallIndex < 0 && biggerIndex >= pointsCount) {
                    break;
                } else {
                    if (smallIndex >= 0) {
                        LatLon pointToEvaluate = pointsToEvaluate.get(smallIndex);
                        placement[routeIdx].lat = pointToEvaluate.lat;
                        placement[routeIdx].lon = pointToEvaluate.lon;
                        if (!hasLabelCollision(placement, routeIdx, isLongRoute)) {
                            routeLabelPlacements = placement;
                            break;
                        }
                    }

                    if (biggerIndex < pointsCount) {
                        LatLon pointToEvaluate = pointsToEvaluate.get(biggerIndex);
                        placement[routeIdx].lat = pointToEvaluate.lat;
                        placement[routeIdx].lon = pointToEvaluate.lon;
                        if (!hasLabelCollision(placement, routeIdx, isLongRoute)) {
                            routeLabelPlacements = placement;
                            break;
                        }
                    }
                }
            }
        }
        return routeLabelPlacements;
    }

    /**
     * Projects every label to screen pixels through the map surface view and reports whether the
     * label at routeIdx overlaps any other label. Two labels overlap when their screen distances
     * are below the box width on x and below the box height on y at the same time.
     */
    private synchronized boolean hasLabelCollision(GLEngineJNI.RouteLabelPlacement[] routeLabelPlacements, int routeIdx, boolean isLongRoute) {
        final int routeCount = routeLabelPlacements.length;
        float xOffset = 1;
        if (hostActivity != null) {
            xOffset = hostActivity.getResources().getDisplayMetrics().density;
        }

        // Box sizes are scaled by display density. For example, at density 2 a short-route box is
        // 118 by 40, so labels at (100,200) and (210,230) collide because 110 < 118 and 30 < 40.
        float labelTotalWidth = (isLongRoute ? 87 : 59) * xOffset;
        float labelHeight = 20.0f * xOffset;
        float[][] screenCoord = new float[routeCount][2];
        for (int i = 0; i < routeCount; ++i) {
            GLEngineJNI.RouteLabelPlacement placement = routeLabelPlacements[i];
            double lat = placement.lat;
            double lon = placement.lon;

            // The commonMapSurfaceView id must resolve to a GLMapSurfaceView, because the view is
            // cast for the projection.
            View mapView = hostActivity.findViewById(R.id.commonMapSurfaceView);
            ScreenPoint screenPoint = ((GLMapSurfaceView) mapView).toScreenPoint(lat, lon);
            float x = screenPoint.x;
            float y = screenPoint.y;

            screenCoord[i][0] = x;
            screenCoord[i][1] = y;

        }

        float originalX = screenCoord[routeIdx][0];
        float originalY = screenCoord[routeIdx][1];
        for (int i = 0; i < routeCount; ++i) {
            if (i == routeIdx) {
                continue;
            }

            float currentCompareX = screenCoord[i][0];
            float currentCompareY = screenCoord[i][1];
            boolean colliedInX = Math.abs(currentCompareX - originalX) < labelTotalWidth;
            boolean colliedInY = Math.abs(currentCompareY - originalY) < labelHeight;
            if (colliedInX && colliedInY) {
                // a label collision has occurred
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the straight-line midpoint of the first edge whose cumulative length reaches half
     * the total. Lengths 100, 300 and 200 give a total of 600 and a mark at 300. The first edge
     * ends at 100, so the second edge, which ends at 400, is chosen. An empty list returns null.
     * All-zero lengths pick the first edge.
     */
    private static LatLon findMidpoint(List<Edge> edges) {
        double startDistance = 0;
        double totalDistance = 0;
        int i;
        for (i = 0; i < edges.size(); ++i) {
            totalDistance += edges.get(i).length;
        }

        // find the edge that crosses the mileage marker
        double midDistance = totalDistance * 0.5;
        for (i = 0; i < edges.size(); ++i) {
            Edge edge = edges.get(i);
            if (startDistance + edge.length < midDistance) {
                startDistance += edge.length;
                continue;
            }
            // found the edge
            break;
        }

        if (i < edges.size()) {
            Edge edge = edges.get(i);
            // Uses the edge's shapePoints, while buildRouteLabelPlacements builds its candidate
            // points from edge.points.
            List<LatLon> coords = edge.shapePoints;
            LatLon coordBegin = coords.get(0);
            LatLon coordEnd = coords.get(coords.size() - 1);

            LatLon labelCoord = new LatLon();

            labelCoord.lon = coordBegin.lon + ((coordEnd.lon - coordBegin.lon) / 2.0);
            labelCoord.lat = coordBegin.lat + ((coordEnd.lat - coordBegin.lat) / 2.0);
            return labelCoord;
        }

        return null;
    }

    /**
     * Reads the private field m of Edge by reflection on every call and uses it as the edge's
     * identity key. Any failure, such as a missing field or a value that is not a String, prints
     * the stack trace and returns null.
     */
    private static String getEdgeKey(Edge edge) {
        String key = null;
        try {
            Field field = Edge.class.getDeclaredField("m");
            field.setAccessible(true);
            key = (String) field.get(edge);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    /**
     * Works on the given list in place and returns that same list. A route is removed when
     * isAvoidFerry is set and one of its segments has a HAS_FERRY warning, matched by enum name.
     * After the first removal, hasFerry makes every later segment loop exit at once.
     */
    private static ArrayList<Route> removeFerryRoutes(ArrayList<Route> routes, boolean isAvoidFerry) {
        boolean hasFerry = false;
        for (int index = 0; index < routes.size(); index++) {
            Route route = routes.get(index);
            for (GuidanceSegment gs : route.segments) {
                if (hasFerry) {
                    break;
                }
                List<RouteFeature> features = gs.warnings;
                for (RouteFeature i : features) {
                    if (i.name().equals(RouteFeature.HAS_FERRY.name()) && isAvoidFerry) {
                        routes.remove(route);
                        hasFerry = true;
                        break;
                    }
                }
            }
        }
        return routes;
    }

    /**
     * If location has changed, notify UI via intent.
     */
    @Override
    public synchronized void onLocationChanged(Location location) {
        // The origin is set only while none exists, so the first fix becomes the origin together
        // with its bearing, or -1 when the fix has none. Synchronized so callbacks and the
        // cached-fix call in requestGps do not interleave.
        if (activity.getIntent().getParcelableExtra(RouteExtraKey.original.name()) == null) {
            LatLon latLon = new LatLon();
            latLon.lat = location.getLatitude();
            latLon.lon = location.getLongitude();
            activity.getIntent().putExtra(RouteExtraKey.gpsHeading.name(), location.hasBearing() ? (int) location.getBearing() : -1);
            Entity original = new Entity();
            original.location = latLon;
            activity.getIntent().putExtra(RouteExtraKey.original.name(), original);
        }
        // The vehicle location is replaced on every fix, and an updateLocation request is posted
        // each time.
        activity.getIntent().putExtra(RouteExtraKey.vehicleLocation.name(), location);
        showMessage(RequestType.updateLocation.name());
    }

    /**
     * For LocationListener.
     *
     * @param provider provider
     * @param status   status
     * @param bundle   bundle
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle bundle) {
    }

    /**
     * For LocationListener.
     *
     * @param provider provider
     */
    @Override
    public void onProviderEnabled(String provider) {

    }

    /**
     * For LocationListener.
     *
     * @param provider provider
     */
    @Override
    public void onProviderDisabled(String provider) {
    }
}
