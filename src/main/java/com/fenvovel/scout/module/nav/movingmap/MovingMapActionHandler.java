/*
 * Turns named moving-map actions into work: starting guidance on a chosen route, replaying voice
 * or traffic-incident audio, posting shared-ETA updates, and recalculating detour, resume-trip or
 * recovery routes. Most inputs and outputs pass through the hosting activity's Intent extras,
 * keyed by MovingMapStateKey, so those extras act as state shared with the activity and its
 * callers. Guidance commands go as Messages to the navigation service's Messenger, which is found
 * by polling NavServiceConnection, and each Message names a MovingMapGuidanceHandler as its reply
 * target. Route recalculation asks the map service for one route and may check that a detour
 * really leaves the old path. It then either installs the route in LocationService and restarts
 * guidance, or stores it as a stop-to-destination leg. handleRequest runs its sleeps, polling and
 * service calls synchronously on the calling thread.
 */
package com.fenvovel.scout.module.nav.movingmap;

import android.location.Location;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.connectivity.ConnectivityListener;
import com.fenvovel.core.connectivity.TnConnectivityManager;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.core.logging.Logger;
import com.fenvovel.core.media.AudioPlayer;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.BaseServiceResponse;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.map.MapException;
import com.fenvovel.map.vo.Edge;
import com.fenvovel.map.vo.GuidanceSegment;
import com.fenvovel.map.vo.Path;
import com.fenvovel.map.vo.Route;
import com.fenvovel.map.vo.RouteOption;
import com.fenvovel.map.vo.RouteRequest;
import com.fenvovel.map.vo.RouteResponse;
import com.fenvovel.map.vo.RouteStrategy;
import com.fenvovel.map.vo.ServiceStatusCode;
import com.fenvovel.map.vo.TrafficIncident;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.ScoutUserPrefsHolder;
import com.fenvovel.scout.data.store.TripPreferences;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.log.Analytics.RouteEventType;
import com.fenvovel.scout.log.AnalyticsLogger;
import com.fenvovel.scout.log.NavAnalytics;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.ResultCode;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.module.common.search.SearchRequestBuilder;
import com.fenvovel.scout.module.nav.DestinationType;
import com.fenvovel.scout.module.nav.navguidance.NavAction;
import com.fenvovel.scout.module.nav.navguidance.NavExtraKey;
import com.fenvovel.scout.module.nav.navguidance.NavServiceConnection;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.service.module.entity.vo.ResponseStatus2;
import com.fenvovel.scout.service.scoutme.ScoutMeException;
import com.fenvovel.scout.service.scoutme.vo.ScoutMeShareETARequest;
import com.fenvovel.user.vo.InboxFolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Registers itself with the connectivity manager when constructed and unregisters in onDestroy.
 * Its connectivity callback does nothing, so the registration only ties the listener's lifetime to
 * this presenter.
 */
class MovingMapActionHandler extends ModulePresenter implements ConnectivityListener
{
    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Balances the addListener call in the constructor. Without it, the manager from
        // getInstance keeps a reference to this presenter after the screen is destroyed.
        TnConnectivityManager.getInstance().removeListener(this);
    }


    /**
     * Typed reference to the constructor's activity. The analytics code in calculateDetourRoute
     * reads the intent through it.
     */
    private MovingMapActivity activity5;
    /**
     * One handler per presenter, set as replyTo on every guidance Message sent here, so the
     * service's replies arrive on it.
     */
    private MovingMapGuidanceHandler replyHandler;
    /**
     * Receives every action whose name begins with "common".
     */
    private SearchRequestBuilder commonSearchModule;
    /**
     * Epoch milliseconds of the last shareEta attempt that passed the throttle. It starts at 0, so
     * the first update always passes.
     */
    private long lastShareEtaTime;


    public MovingMapActionHandler(MovingMapActivity activity5)
    {
        super(activity5);
        this.activity5 = activity5;
        this.replyHandler = new MovingMapGuidanceHandler(activity5);
        this.commonSearchModule = new SearchRequestBuilder(activity5);
        TnConnectivityManager.getInstance().addListener(this);
    }


    /**
     * Actions starting with "common" go to the shared search builder. Every other action must be
     * an exact movingmap NavAction constant name, or valueOf throws IllegalArgumentException.
     */
    @Override
    public final SignInResult handleRequest(String action)
    {
        SignInResult signInResult = null;
        // A null action throws NullPointerException here.
        if (action.startsWith("common"))
        {
            return commonSearchModule.buildRequest(action);
        }
        // A fresh result for each non-common action. Branches only record an error status or a
        // message on it, and it is returned even when nothing was done.
        signInResult = new SignInResult();
        // Fully qualified because the imported NavAction from navguidance is a different enum;
        // that one's ordinals are used as Message codes below.
        com.fenvovel.scout.module.nav.movingmap.NavAction action4 = com.fenvovel.scout.module.nav.movingmap.NavAction.valueOf(action);
        switch (action4)
        {
            // Reads route, origin and destination from the intent and records them as the last
            // trip. It then sends startNavigation to the service, waits, installs the route in
            // LocationService and resets the stored trip state.
            case startEngine:
            {
                long now = System.currentTimeMillis();
                boolean isDefaultSelectedRoute = activity.getIntent().getBooleanExtra(MovingMapStateKey.isDefaultRoute.name(), false);
                Route selectedRoute = (Route) activity.getIntent().getParcelableExtra(MovingMapStateKey.selectedRoute.name());
                Entity origin = (Entity) activity.getIntent().getParcelableExtra(MovingMapStateKey.original.name());
                Entity destination = (Entity) activity.getIntent().getParcelableExtra(MovingMapStateKey.destination.name());
                // When assertions are off, as is usual on Android, a missing route instead fails
                // with NullPointerException at routeInfo below.
                assert (selectedRoute != null);
                TripPreferences.getInstance().setLastTripOrigin(origin);
                TripPreferences.getInstance().setLastTripDestination(destination);
                TripPreferences.getInstance().setLastTripDistance(selectedRoute.routeInfo.distance);
                // May block for up to about 10 s while waiting for the service messenger, and that
                // time counts toward the elapsed time measured below.
                sendStartNavigation(isDefaultSelectedRoute, selectedRoute, destination);
                // Set to engine.                     
                try
                {
                    // Pads the time since now to about 450 ms before setRoute. If the steps above
                    // took 120 ms, it sleeps 330 ms. If they took 500 ms, time is -50, so it
                    // sleeps 100 ms instead.
                    long time = 450 - (System.currentTimeMillis() - now);
                    if (time <= 0)
                    {
                        time = 100;
                    }
                    Thread.sleep(time);
                }
                catch (InterruptedException e)
                {
                    // An interrupted sleep is only logged, and setRoute still runs.
                    Logger.log(LogPriority.warn, this.getClass(), "startEngine", e);
                }
                LocationService.getInstance().setRoute(selectedRoute, 0, 0, 0, 0);
                assert (destination != null);
                // Clearing the next stop makes a later startDetour without a segment to avoid fall
                // back to the destination stored on the next line.
                ScoutUserPrefsHolder.INSTANCE.clearStopOver();
                ScoutUserPrefsHolder.INSTANCE.clearNextStop();
                ScoutUserPrefsHolder.INSTANCE.setDestination(destination);
                ScoutUserPrefsHolder.INSTANCE.setTripStartTime(0L);
                break;
            }
            case replayAudio:
            {
                // While audio is playing, the request is dropped with no error in the result.
                if (!AudioPlayer.getInstance().isPlaying())
                {
                    Logger.log(LogPriority.debug, this.getClass(), "start replayAudio()");
                    // May block for up to about 10 s. If the service is still not bound, nothing
                    // is sent.
                    Messenger messenger = getNavGuidanceMessenger2();
                    if (messenger != null)
                    {
                        Logger.log(LogPriority.debug, this.getClass(), "send replayAudio()");
                        // The Message code is the navguidance NavAction ordinal, so it depends on
                        // that enum's declaration order.
                        Message m = Message.obtain(null, NavAction.replayAudio.ordinal());
                        assert (m != null);
                        m.replyTo = new Messenger(replyHandler);
                        try
                        {
                            messenger.send(m);
                        }
                        catch (RemoteException e)
                        {
                            Logger.log(LogPriority.warn, this.getClass(), "replayAudio()", e);
                        }
                    }
                }
                break;
            }
            case updateShareEta:
            {
                // Updates closer than 10 s apart are skipped unless the stopped flag is set. For
                // example, with the last send at t, a call at t+4000 is skipped while driving but
                // goes through when stopped.
                final long waitTime = 1000 * 10;
                boolean isRouteViewMode = activity.getIntent().getBooleanExtra(MovingMapStateKey.isStopped.name(), false);
                if (System.currentTimeMillis() - lastShareEtaTime < waitTime && !isRouteViewMode)
                {
                    break;
                }
                // Stamped before the session check, so an attempt with no session still restarts
                // the 10 s window.
                lastShareEtaTime = System.currentTimeMillis();
                // The session is the last '/'-separated part of the tiny URL. A missing URL gives
                // "", which the check below rejects.
                final String session = getLastPathSegment(activity.getIntent().getStringExtra(MovingMapStateKey.shareEtaTinyUrl.name()));
                if (session == null || session.trim().length() == 0)
                {
                    break;
                }
                String status;
                // Arrived wins over stopped, and stopped wins over driving.
                boolean isArriavedFlag = activity.getIntent().getBooleanExtra(MovingMapStateKey.isArrived.name(), false);
                if (isArriavedFlag)
                {
                    status = this.getString(R.string.shareEtaArrived);
                }
                else if (isRouteViewMode)
                {
                    status = this.getString(R.string.shareEtaRemoveMe);
                }
                else
                {
                    status = this.getString(R.string.shareEtaDriving);
                }
                Location location = activity.getIntent().getParcelableExtra(MovingMapStateKey.currentVehicleLocation.name());
                // Milliseconds, 0 when absent. It is sent below as whole seconds, so 95500 becomes
                // "95".
                int duration = activity.getIntent().getIntExtra(MovingMapStateKey.currentTimeToDestinationInMilliSeconds.name(), 0);
                String entityID = activity.getIntent().getStringExtra(MovingMapStateKey.routeRequestId.name());
                final String name = this.getString(R.string.shareEtaFriend);
                // With no vehicle location nothing is sent, and the result stays without error.
                if (location != null)
                {
                    ScoutMeShareETARequest request = new ScoutMeShareETARequest();
                    double lat = location.getLatitude();
                    double lon = location.getLongitude();
                    // Scales the fix's speed by 10 / 1.113 and truncates it: 11.13 gives 100.
                    int speed = (int) (location.getSpeed() * 10 / 1.113);
                    int speed2 = (int) location.getAccuracy();
                    // The accuracy is truncated to int, multiplied by 7358 and shifted right 13
                    // bits. For example, 20 gives 147160 >> 13 = 17.
                    int acc = speed2 * 7358 >> 13;
                    request.routeId = entityID;
                    request.horizontalAccuracy = String.valueOf(acc);
                    request.eta = duration / 1000 + "";
                    request.lat = String.valueOf(lat);
                    request.lon = String.valueOf(lon);
                    request.speed = String.valueOf(speed);
                    request.name = name;
                    request.session = session;
                    request.status = status;
                    try
                    {
                        if (false)
                        {
                            throw (ScoutMeException) null;
                        } // keeps the catch clause below compilable
                        ServiceLocator sl = ServiceLocator.getInstance();
                        BaseServiceResponse result = sl.getScoutMeService().shareEta(request);
                        // Any status other than OK is copied into the result with the
                        // _error_exception code.
                        if (result.status.status != ResponseStatus2.OK.value())
                        {
                            signInResult.setStatus(ResultCode._error_exception, result.status);
                        }
                    }
                    catch (ScoutMeException e)
                    {
                        signInResult.message = this.getString(R.string.commonNetworkException);
                    }
                }

                break;
            }
            case startDetour:
            {
                // The segment to avoid decides where the detour goes. Without one, the target is
                // the next stop, or the trip destination if no next stop is stored, and no edges
                // are avoided. With one, the target is the intent's destination, and its edges are
                // avoided only when that destination exists.
                GuidanceSegment avoidSegment = (GuidanceSegment) activity.getIntent().getParcelableExtra(MovingMapStateKey.guidanceSegmentToAvoid.name());
                ArrayList<String> trafficIdsToAvoid = activity.getIntent().getStringArrayListExtra(MovingMapStateKey.trafficIdsToAvoid.name());
                Entity destination = null;
                ArrayList<Edge> edgesToAvoid = null;
                if (avoidSegment == null)
                {
                    destination = ScoutUserPrefsHolder.INSTANCE.getNextStop();
                    if (destination == null)
                    {
                        destination = ScoutUserPrefsHolder.INSTANCE.getDestination();
                    }
                }
                else
                {
                    destination = (Entity) activity.getIntent().getParcelableExtra(MovingMapStateKey.destination.name());
                    if (destination != null)
                    {
                        edgesToAvoid = avoidSegment.edges;
                    }
                }
                // These read the isWaypointMode, isFromTurnList and isFromMiniPoi extras. The last
                // defaults to true when absent.
                boolean isRouteViewMode = activity.getIntent().getBooleanExtra(MovingMapStateKey.isWaypointMode.name(), false);
                boolean isOutOfTrackingMode = activity.getIntent().getBooleanExtra(MovingMapStateKey.isFromTurnList.name(), false);
                boolean isFromMiniPOIRoute = activity.getIntent().getBooleanExtra(MovingMapStateKey.isFromMiniPoi.name(), true);
                if (isRouteViewMode && !isOutOfTrackingMode)
                {
                    if (isFromMiniPOIRoute)
                    {
                        // route from the stop over on to the destination
                        Entity stopOver = ScoutUserPrefsHolder.INSTANCE.getStopOver();
                        // The route-view flag is true, so this call only stores its result in the
                        // stop2Dest extras, with stopEntity set to the first argument. It never
                        // restarts guidance.
                        calculateDetourRoute(destination, stopOver, "DoNavigation", signInResult, trafficIdsToAvoid, edgesToAvoid, action, true);
                    }
                }
                // Always runs. It routes from the intent's vehicle location to the resolved
                // destination, and does nothing when that destination is null.
                calculateDetourRoute(null, destination, "DoNavigation", signInResult, trafficIdsToAvoid, edgesToAvoid, action, false);
                break;
            }
            case resumeTripBeforeDetour:
            {
                // With no stored stop-over, calculateDetourRoute does nothing, and the result is
                // returned unchanged.
                Entity stopOver = ScoutUserPrefsHolder.INSTANCE.getStopOver();
                // "ResumeTrip" selects the resume branch of the reroute analytics in
                // calculateDetourRoute.
                calculateDetourRoute(null, stopOver, "ResumeTrip", signInResult, null, null, action, false);
                break;
            }
            case recoverEngine:
            {
                // update starting
                Location vehicleLoation = LocationService.getInstance().getLocation();
                // calculateDetourRoute takes its start point from this extra when no origin is
                // given, so the fix must be stored first.
                activity.getIntent().putExtra(MovingMapStateKey.currentVehicleLocation.name(), vehicleLoation);
                Entity destination = TripPreferences.getInstance().getLastTripDestination();
                // A null runable skips the cancellation check, and "recoverEngine" matches no
                // analytics branch there. Only the route-calculation event is logged.
                calculateDetourRoute(null, destination, "recoverEngine", signInResult, null, null, null, false);
                break;
            }
            case playIncidentAudio:
            {
                TrafficIncident trafficIncidentToPlay = (TrafficIncident) activity.getIntent().getParcelableExtra(MovingMapStateKey.currentTrafficIncident.name());
                boolean isPlaying = activity.getIntent().getBooleanExtra(MovingMapStateKey.isIncidentAudioPlaying.name(), false);
                if (!isPlaying)
                {
                    // Set before the messenger lookup, so the flag stays true even when nothing is
                    // sent. Later requests are dropped while it is true, and this class never
                    // resets it.
                    activity.getIntent().putExtra(MovingMapStateKey.isIncidentAudioPlaying.name(), true);
                    Logger.log(LogPriority.debug, this.getClass(), "start playIncidentAudio()");
                    Messenger messenger = getNavGuidanceMessenger2();
                    if (messenger != null)
                    {
                        Logger.log(LogPriority.debug, this.getClass(), "send playIncidentAudio()");
                        Message m = Message.obtain(null, NavAction.playIncidentAudio.ordinal());
                        assert (m != null);
                        m.replyTo = new Messenger(replyHandler);
                        // The incident travels in the Message's data Bundle under the
                        // trafficListPlayIncident key.
                        m.getData().putParcelable(NavExtraKey.trafficListPlayIncident.name(), trafficIncidentToPlay);
                        try
                        {
                            messenger.send(m);
                        }
                        catch (RemoteException e)
                        {
                            Logger.log(LogPriority.warn, this.getClass(), "playIncidentAudio()", e);
                        }
                    }
                }
                break;
            }
        }
        return signInResult;
    }


    /**
     * Builds a startNavigation Message carrying the route, the destination, the default-route flag
     * and the intent's drive type. If no messenger appears within the timeout, nothing is sent and
     * no error is reported.
     */
    private void sendStartNavigation(boolean isDefaultSelectedRoute, Route selectedRoute, Entity destination)
    {
        Logger.log(LogPriority.debug, this.getClass(), "start startNavGuidanceListener()");
        // Null when the extra is absent, and it is put into the Bundle as it is.
        DestinationType driveType = (DestinationType) activity.getIntent().getSerializableExtra(MovingMapStateKey.driveType.name());
        Messenger messenger = getNavGuidanceMessenger2();
        if (messenger != null)
        {
            Logger.log(LogPriority.debug, this.getClass(), "send startNavGuidanceListener()");
            Message m = Message.obtain(null, NavAction.startNavigation.ordinal());
            assert (m != null);
            m.replyTo = new Messenger(replyHandler);
            m.getData().putBoolean(NavExtraKey.isDefaultSelectedRoute.name(), isDefaultSelectedRoute);
            m.getData().putParcelable(NavExtraKey.route.name(), selectedRoute);
            m.getData().putParcelable(NavExtraKey.destination.name(), destination);
            m.getData().putSerializable(NavExtraKey.driveType.name(), driveType);
            try
            {
                messenger.send(m);
            }
            catch (RemoteException e)
            {
                // Delivery failures are only logged; callers continue as if guidance had started.
                Logger.log(LogPriority.warn, this.getClass(), "startNavGuidanceListener()", e);
            }
        }
    }


    /**
     * Polls the NavServiceConnection singleton every 200 ms until its messenger is set or about 10
     * s have passed, blocking the calling thread. It returns null if the service is still unbound.
     */
    private Messenger getNavGuidanceMessenger2()
    {
        long now = System.currentTimeMillis();
        long timeOut = 10000;
        while (NavServiceConnection.getInstance().messenger == null && System.currentTimeMillis() - now <= timeOut)
        {
            try
            {
                Thread.sleep(200);
            }
            catch (InterruptedException e)
            {
                // An interrupted sleep is logged and polling continues, so interruption does not
                // shorten the wait.
                Logger.log(LogPriority.debug, this.getClass(), "getNavGuidanceMessenger()", e);
            }
        }
        return NavServiceConnection.getInstance().messenger;
    }


    /**
     * Requests one route to destination and applies it. The start is the intent's vehicle location
     * when origin is null, otherwise origin's location. With isRouteViewMode false, the route is
     * installed and guidance restarted; with it true, the route is only stored as a
     * stop-to-destination leg. A non-null runable is checked for cancellation after the service
     * call, and a null destination makes the method do nothing.
     */
    private void calculateDetourRoute(Entity origin, Entity destination, String action, SignInResult signInResult, ArrayList<String> trafficIdsToAvoid, ArrayList<Edge> edgesToAvoid, String runable, final boolean isRouteViewMode)
    {
        RouteRequest request = null;
        if (destination != null)
        {
            request = new RouteRequest();
            // The destination is added to recent stops before the request, so it is recorded even
            // when routing fails.
            UserItemCache.getInstance().addEntityBySystem(destination, null, InboxFolder.RECENT_STOP);
            com.fenvovel.map.vo.Location origin2 = new com.fenvovel.map.vo.Location();
            Location startLocation = null;
            if (origin == null)
            {
                startLocation = activity.getIntent().getParcelableExtra(MovingMapStateKey.currentVehicleLocation.name());
            }
            else
            {
                startLocation = NavSessionStore.toLocation(origin);
            }
            LatLon startLatLon = new LatLon();
            // With no start location, getLatitude throws NullPointerException when assertions are
            // off.
            assert (startLocation != null);
            startLatLon.lat = startLocation.getLatitude();
            startLatLon.lon = startLocation.getLongitude();
            origin2.latLon = startLatLon;
            request.origin = origin2;
            // A bearing of -1 means the fix had no bearing. The value is sent as the request's
            // heading.
            int bearing = -1;
            if (startLocation.hasBearing())
            {
                bearing = (int) startLocation.getBearing();
            }
            request.heading = bearing;

            com.fenvovel.map.vo.Location dest = new com.fenvovel.map.vo.Location();
            assert (destination != null);
            dest.latLon = destination.location;
            dest.address = destination.displayAddress;
            request.destination = dest;
            // These flags are set the same way for every request built here. resultCount 1 is why
            // only routes.get(0) is used below.
            request.avoidHighways = true;
            request.resultCount = 1;
            request.avoidUnpaved = true;
            request.avoidFerries = true;
            request.preferScenic = true;
            // Retrieve route setting                        
            RouteOption settings = NavSessionStore.getRouteOptions();
            RouteStrategy strategy = NavSessionStore.getRouteStyle();
            // tagList is replaced only when traffic IDs are given. Edge IDs are appended to
            // secondList, so any IDs already in it stay.
            if (trafficIdsToAvoid != null && trafficIdsToAvoid.size() > 0)
            {
                settings.tagList = trafficIdsToAvoid;
            }
            if (edgesToAvoid != null && edgesToAvoid.size() > 0)
            {
                for (Edge edge : edgesToAvoid)
                {
                    settings.secondList.addAll(edge.edgeIds);
                }
            }
            request.travelMode = strategy;
            request.routeOption = settings;
            request.context = ContextManager.getInstance().createServiceContext("RouteCalculation");
            RouteResponse result = null;
            try
            {
                com.fenvovel.scout.service.ServiceLocator sl = com.fenvovel.scout.service.ServiceLocator.getInstance();
                result = sl.getMapService().requestRoute(request);
                // Checked after the service returns. A cancelled request returns before the route
                // is used and before any analytics are logged.
                if (runable != null && activity.isRequestCancelled(runable))
                {
                    return;
                }
                int statusCode = result.status.status;
                if (statusCode == ServiceStatusCode.Ok.value())
                {
                    if (result.routes != null && !result.routes.isEmpty())
                    {
                        Route newRoute = result.routes.get(0);
                        // Read again from the intent. When a segment to avoid is present, the new
                        // route is applied only if isDetourAvoidingSegment accepts it; otherwise
                        // the detour flag below is false and nothing is installed.
                        GuidanceSegment avoidSegment = activity.getIntent().getParcelableExtra(MovingMapStateKey.guidanceSegmentToAvoid.name());
                        boolean isAvoidTraffic = false;
                        if (avoidSegment != null && isDetourAvoidingSegment(newRoute) == true)
                        {
                            isAvoidTraffic = true;
                        }
                        Logger.log(LogPriority.debug, getClass(), "Avoid segment result = " + isAvoidTraffic);
                        activity.getIntent().putExtra(MovingMapStateKey.guidanceSegmentDetourFlag.name(), avoidSegment != null && isAvoidTraffic);
                        if (avoidSegment == null || isAvoidTraffic)
                        {
                            if (!isRouteViewMode)
                            {
                                // Installs the route, records its start point as the trip origin
                                // and restarts guidance with the default-route flag true.
                                activity.getIntent().putExtra(MovingMapStateKey.newRoute.name(), newRoute);
                                // Setting to engine.                                 
                                LocationService.getInstance().setRoute(newRoute, 0, 0, 0, 0);
                                Entity start = new Entity();
                                start.location = startLatLon;
                                activity.getIntent().putExtra(MovingMapStateKey.original.name(), start);
                                TripPreferences.getInstance().setLastTripOrigin(start);
                                TripPreferences.getInstance().setLastTripDestination(destination);
                                TripPreferences.getInstance().setLastTripDistance(newRoute.routeInfo.distance);
                                sendStartNavigation(true, newRoute, destination);
                            }
                            else
                            {
                                // In route-view mode the leg, its distance and time, and the
                                // origin argument are stored for the screen; guidance and
                                // LocationService are left unchanged.
                                activity.getIntent().putExtra(MovingMapStateKey.stop2DestRoute.name(), newRoute);
                                activity.getIntent().putExtra(MovingMapStateKey.stop2DestDistance.name(), newRoute.routeInfo.distance);
                                activity.getIntent().putExtra(MovingMapStateKey.stop2DestTime.name(), newRoute.routeInfo.travelTime);
                                activity.getIntent().putExtra(MovingMapStateKey.stopEntity.name(), origin);
                            }
                        }
                        // Analytics are logged whenever route-view mode is off, even when a detour
                        // was rejected above.
                        if (!isRouteViewMode)
                        {
                            Entity start = new Entity();
                            LatLon ll = new LatLon();
                            ll.lat = origin2.latLon.lat;
                            ll.lon = origin2.latLon.lon;
                            start.location = ll;
                            String iid = activity5.getIntent().getStringExtra(IntentExtraKey.iid.name());
                            // "ResumeTrip" uses the stored trigger type. When it is missing, the
                            // event is WAYPOINT_DELETED if isFromWayPointDelete is set, otherwise
                            // RESUME_FROM_WP.
                            if (action.equals("ResumeTrip"))
                            {
                                RouteEventType routeEventType = (RouteEventType) activity5.getIntent().getSerializableExtra(MovingMapStateKey.rerouteTriggerType.name());
                                boolean fromWPDelete = activity5.getIntent().getBooleanExtra(MovingMapStateKey.isFromWayPointDelete.name(), false);
                                if (routeEventType == null)
                                {
                                    if (fromWPDelete)
                                    {
                                        routeEventType = RouteEventType.WAYPOINT_DELETED;
                                    }
                                    else
                                    {
                                        routeEventType = RouteEventType.RESUME_FROM_WP;
                                    }
                                }
                                NavAnalytics.logReroute(start, destination, result, routeEventType, iid);
                            }
                            else if (action.equals("DoNavigation"))
                            {
                                RouteEventType triggerType = (RouteEventType) activity5.getIntent().getSerializableExtra(MovingMapStateKey.rerouteTriggerType.name());
                                // WAYPOINT and DEVIATION triggers are removed after logging, so a
                                // later reroute is not reported with the same trigger. Any other
                                // value is logged as DETOUR and left in place.
                                if (triggerType == RouteEventType.WAYPOINT)
                                {
                                    NavAnalytics.logReroute(start, destination, result, triggerType, iid);
                                    activity.getIntent().removeExtra(MovingMapStateKey.rerouteTriggerType.name());
                                }
                                else if (triggerType == RouteEventType.DEVIATION)
                                {
                                    String deviationType = activity5.getIntent().getStringExtra(MovingMapStateKey.deviationCause.name());
                                    NavAnalytics.logDeviation(start, destination, result, RouteEventType.DEVIATION, deviationType);
                                    activity.getIntent().removeExtra(MovingMapStateKey.rerouteTriggerType.name());
                                    activity.getIntent().removeExtra(MovingMapStateKey.deviationCause.name());
                                }
                                else
                                {
                                    NavAnalytics.logReroute(start, destination, result, RouteEventType.DETOUR, iid);
                                }
                            }

                        }
                    }
                }
                // Logged for every response that was not cancelled, including ones with a non-OK
                // status.
                AnalyticsLogger.logRouteCalculation(request.context, statusCode, origin2, dest, destination, strategy, result, request.avoidTolls, action);
            }
            catch (MapException e)
            {
                Logger.log(LogPriority.warn, this.getClass(), "startDetour", e);
                // Both failure kinds leave the route unchanged and only set the network message,
                // logged under "startDetour" whatever the action.
                signInResult.message = this.getString(R.string.commonNetworkException);
            }
            catch (JSONException e)
            {
                Logger.log(LogPriority.warn, this.getClass(), "startDetour", e);
                signInResult.message = this.getString(R.string.commonNetworkException);
            }
        }
    }


    /**
     * Accepts a detour only if it leaves the rest of the old path. It is true when there is no old
     * route or path to compare. Otherwise the new route's first edge ID must be among the old
     * path's edge IDs from the current segment on, and new edges sharing no ID with those must
     * total at least 100 in length. For example, new edges of 40 (shared), 60 and 50 give 110, so
     * it returns true; 40 and 60 give 60, so it returns false.
     */
    private boolean isDetourAvoidingSegment(Route newRoute)
    {
        boolean isAvoidSegment = false;
        Route oldRoute = (Route) this.activity.getIntent().getParcelableExtra(MovingMapStateKey.selectedRoute.name());
        if (oldRoute == null || oldRoute.paths == null || oldRoute.paths.size() <= 0)
        {
            isAvoidSegment = true;
        }
        else
        {
            Path oldPath = oldRoute.paths.get(0);
            // Defaults to 0, which compares against the whole old path. An index past the end
            // leaves the map empty, so the result is false.
            int currentSegIndex = activity.getIntent().getIntExtra(MovingMapStateKey.currentSegmentIndex.name(), 0);
            int oldSegNum = oldPath.getSegments().size();
            Map<String, Edge> oldEdgeMap = new HashMap<String, Edge>();
            for (int i = currentSegIndex; i < oldSegNum; i++)
            {
                GuidanceSegment seg = oldPath.getSegments().get(i);
                for (Edge edge : seg.edges)
                {
                    for (String edgeId : edge.edgeIds)
                    {
                        oldEdgeMap.put(edgeId, edge);
                    }
                }
            }

            // Requires the new route to have at least one path, segment, edge and edge ID; an
            // empty list here throws IndexOutOfBoundsException.
            Path newPath = newRoute.paths.get(0);
            GuidanceSegment firstSeg = newPath.getSegments().get(0);
            Edge firstEdge = firstSeg.edges.get(0);
            String firstEdgeId = firstEdge.edgeIds.get(0);
            // Check if it has overlap between new route and old path
            if (oldEdgeMap.containsKey(firstEdgeId))
            {
                int newedgelenth = 0;
                for (GuidanceSegment seg : newPath.getSegments())
                {
                    for (Edge edge : seg.edges)
                    {
                        // An edge counts as new only if none of its IDs appear in the old path.
                        boolean firstFlag = false;
                        for (String edgeId : edge.edgeIds)
                        {
                            if (oldEdgeMap.containsKey(edgeId))
                            {
                                firstFlag = true;
                                break;
                            }
                        }
                        if (firstFlag == false)
                        {
                            newedgelenth += edge.length;
                        }
                    }
                }
                isAvoidSegment = newedgelenth >= 100 ? true : false;
            }
        }

        return isAvoidSegment;
    }


    /**
     * Returns the text after the last '/'. "a/b/c" gives "c", and "x/abc/" also gives "abc"
     * because split drops trailing empty strings. A null string gives "", and "/" gives an empty
     * array, so the index exception is swallowed and "" is returned.
     */
    private static String getLastPathSegment(String tinyUrl)
    {
        String result = "";
        try
        {
            if (tinyUrl != null)
            {
                String[] urlSegments = tinyUrl.split("/");
                result = urlSegments[urlSegments.length - 1];
            }
        }
        catch (Exception e)
        {
        }
        return result;
    }


    /**
     * Connectivity changes are ignored.
     */
    @Override
    public final void onConnectivityChanged(boolean connected, boolean isChanged)
    {

    }
}
