/*
 * Turns navigation guidance messages into moving-map behaviour: voice prompts, the map camera and
 * junction view, incident alerts and annotations, arrival handling, and the turn, lane and ETA
 * panels. handleMessage unpacks the event bundled in each message and branches on its type. Voice
 * events pass a filter on voice mode and settings before playVoiceEvent queues them on the shared
 * AudioPlayer. Info events drive map, wake-lock and arrival logic, and several view updates are
 * posted to the UI thread as runnables. State is shared with the activity largely through its
 * Intent extras, plus fields here for junction, heading, GPS, annotation and scroll state, while
 * updateGuidanceInfo redraws the panels on a static tick cycle.
 */
package com.fenvovel.scout.module.nav.movingmap;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.core.media.AudioPlaybackListener;
import com.fenvovel.core.media.AudioPlayer;
import com.fenvovel.core.media.AudioTask;
import com.fenvovel.core.media.PlaybackResult;
import com.fenvovel.core.media.PlaybackStatus;
import com.fenvovel.core.media.TnAudioData;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.map.engine.FocusInteraction;
import com.fenvovel.map.engine.GLMapSurfaceView;
import com.fenvovel.map.engine.InteractionMode;
import com.fenvovel.map.engine.MapHeadingMode;
import com.fenvovel.map.vo.HighlightType;
import com.fenvovel.map.vo.LanePattern;
import com.fenvovel.map.vo.LaneInfo;
import com.fenvovel.map.vo.Route;
import com.fenvovel.map.vo.TrafficIncident;
import com.fenvovel.map.vo.TurnType;
import com.fenvovel.scout.config.lib.MapEngineConfig;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.MapStyle;
import com.fenvovel.scout.data.store.ScoutUserPrefsHolder;
import com.fenvovel.scout.data.store.SettingKey2;
import com.fenvovel.scout.data.store.TripPreferences;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.data.store.VoiceGuidanceMode;
import com.fenvovel.scout.log.Analytics;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.nav.NavNotificationManager;
import com.fenvovel.scout.module.nav.NavTurnHelper;
import com.fenvovel.scout.module.nav.navguidance.NavEventType;
import com.fenvovel.scout.module.nav.navguidance.NavFlags;
import com.fenvovel.scout.module.nav.navguidance.NavGuidanceHandler;
import com.fenvovel.scout.module.nav.navguidance.NavGuidanceManager;
import com.fenvovel.scout.module.nav.navguidance.TrafficSegment;
import com.fenvovel.scout.module.nav.navguidance.event.NavGuidanceEvent;
import com.fenvovel.scout.module.nav.navguidance.event.NavGuidanceInfoEvent;
import com.fenvovel.scout.module.nav.navguidance.event.NavGuidanceVoiceEvent;
import com.fenvovel.scout.module.nav.navguidance.event.NavTrafficUpdateEvent;
import com.fenvovel.scout.module.nav.navguidance.event.VoiceEventType;
import com.fenvovel.scout.module.nav.routelist.RouteSummaryAdapter2;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.DefaultDistanceFormatter;
import com.fenvovel.scout.util.DistanceFormatter;
import com.fenvovel.scout.util.RouteGuidance;
import com.fenvovel.scout.widget.map.GLMapIncidentAnnotation;
import com.fenvovel.scout.widget.swipelist.SwipeListView;
import com.fenvovel.user.vo.InboxFolder;

import java.util.ArrayList;

/**
 * Also serves as the AudioPlaybackListener handed to AudioPlayer.play, so onPlaybackFinished
 * receives the key of each voice clip played through it.
 */
class MovingMapGuidanceHandler extends Handler implements AudioPlaybackListener
{
    /**
     * Every view lookup, intent extra and UI-thread post in this class goes through this activity
     * reference, which the handler keeps for its whole life.
     */
    MovingMapActivity activity;

    /**
     * Copies four display settings into fields once, at construction. No method of this class
     * reads them from UserSettings again, so a settings change reaches this handler only through a
     * new instance or a direct field assignment.
     */
    public MovingMapGuidanceHandler(MovingMapActivity activity)
    {
        this.activity = activity;
        showTrafficIncidents = UserSettings.getInstance().getBooleanSetting(SettingKey2.scout_navigation_showTrafficIncidents);
        showSpeedTraps = UserSettings.getInstance().getBooleanSetting(SettingKey2.scout_navigation_showSpeedTraps);
        showAudioSpeedAlert = UserSettings.getInstance().getBooleanSetting(SettingKey2.scout_navigation_showAudioSpeedAlert);
        // Lane assistance needs both the user setting and the second UserSettings check on this
        // line to be true. If either is false, updateLaneAssistance never draws the lane strip.
        this.showLaneAssistance = UserSettings.getInstance().getBooleanSetting(SettingKey2.scout_navigation_showLaneAssistance) && UserSettings.getInstance().isTomTom();
    }

    /**
     * Mirrors the isInJunctionView intent extra. It changes only in setJunctionView, and
     * handleMessage reads it so that it does not enter the junction view again on every update.
     */
    private boolean inJunctionView;
    /**
     * Tracks whether the vehicle is inside the turn window that keeps the screen awake. It is set
     * when the turn is under 250 away and cleared once past the turn, unless the next turn follows
     * closely.
     */
    private boolean speedAlertActive;
    /**
     * True while a north-up FocusInteraction is applied. This lets the heading-up mode and zoom be
     * restored exactly once after the focus condition ends.
     */
    private boolean headingOverrideActive;



    /**
     * Looping scrollX animators for street names too wide for their views. Each is paired with the
     * titleScrolling or tightStreetScrolling flag, which records whether it is running.
     */
    private ObjectAnimator titleScrollAnimator;
    private ObjectAnimator tightStreetScrollAnimator;


    /**
     * Last GPS status voice type handled, either gpsRecover or gpsUnAvailable. It starts null, so
     * the first status event always speaks, and a repeat of the same status stays silent.
     */
    private VoiceEventType lastGpsStatus;





    /**
     * -1 means no route index has been applied yet. showSelectedRoute resets it to -1 so that the
     * next info event calls setActiveRoute again.
     */
    private int lastRouteIndex = -1;
    /**
     * Highest etaCycleTicks value (exclusive) at which the cached route-plan ETA may still replace
     * the live time in updateRemainingDistanceAndTime.
     */
    private final int etaCycleLimit = 20;
    /**
     * Counts skipped refresh ticks and stops at 20. Because it is static, it is shared by every
     * instance of this handler. It is reset to 0 together with etaCycle when an event has isFinal
     * set.
     */
    static int etaCycleTicks;
    /**
     * Position in an eleven-call cycle, from 0 to 10, that advances on each updateGuidanceInfo
     * call taking the ETA branch. Distance refreshes at 0 and arrival time refreshes at 5.
     */
    static int etaCycle;

    /**
     * Runs on this Handler's Looper thread for each message. Only messages that map to
     * NavFlags.defaultValue are processed. Each one records a push-notification app-entry trigger
     * and then reads the NavGuidanceEvent stored under NavEventType.navGuidanceEvent's name. If
     * that entry is missing, the type switch dereferences null.
     */
    @Override
    public void handleMessage(Message msg)
    {

        // msg.what is used directly as an index into NavFlags.getValues(), so it must be a valid
        // index of that table or the lookup throws before the switch.
        int state = NavFlags.getValues()[msg.what];
        switch (state)
        {
            case NavFlags.defaultValue:
            {
                Bundle data = msg.getData();
                AppPrefs.getInstance().setAppActivatedTrigger(Analytics.AppEntrySource.PUSH_NOTIFICATION.name());

                NavGuidanceEvent navGuidanceEvent = data.getParcelable(NavEventType.navGuidanceEvent.name());

                // The event type decides the cast below: trafficUpdate must be a
                // NavTrafficUpdateEvent, voice a NavGuidanceVoiceEvent, and info a
                // NavGuidanceInfoEvent. A mismatch throws ClassCastException.
                switch (navGuidanceEvent.getEventType())
                {
                    case trafficUpdate:
                        ArrayList<TrafficSegment> segments = ((NavTrafficUpdateEvent) navGuidanceEvent).segments;
                        // The segment list is handed to RouteListRefresher and applied later on
                        // the UI thread, not in this method.
                        activity.runOnUiThread(new RouteListRefresher(this,segments));
                        break;
                    case voice:
                        NavGuidanceVoiceEvent voiceEvent = (NavGuidanceVoiceEvent) navGuidanceEvent;

                        // playVoice starts true, so deviationFailed and types without a case keep
                        // it. Playback still depends on mute state and on the event carrying audio
                        // data.
                        boolean playVoice = true;
                        // The voice mode is read fresh for each event, so a change in the session
                        // store applies from the next prompt.
                        VoiceGuidanceMode voiceMode = NavSessionStore.getAudioGuidance();
                        switch (voiceEvent.voiceType)
                        {

                            // Direction-style prompts (prepare, action, adi, newPath, newRoute and
                            // info) play only in directions_only or directions_traffic mode.
                            case prepare:
                                playVoice = voiceMode == VoiceGuidanceMode.directions_only ||
                                        voiceMode == VoiceGuidanceMode.directions_traffic;

                                break;

                            case action:

                                playVoice = voiceMode == VoiceGuidanceMode.directions_only ||
                                        voiceMode == VoiceGuidanceMode.directions_traffic;
                                break;

                            case adi:
                                playVoice = voiceMode == VoiceGuidanceMode.directions_only ||
                                        voiceMode == VoiceGuidanceMode.directions_traffic;

                                break;
                            // A new path or a new route also reinstalls the route on the map and
                            // in the location service, whether or not its prompt plays.
                            case newPath:
                                playVoice = voiceMode == VoiceGuidanceMode.directions_only ||
                                        voiceMode == VoiceGuidanceMode.directions_traffic;

                                showSelectedRoute(voiceEvent, voiceEvent.getRouteIndex(),voiceEvent.getPathIndex(), voiceEvent.getSegmentIndex(), voiceEvent.getEdgeIndex());
                                break;
                            case newRoute:
                                playVoice = voiceMode == VoiceGuidanceMode.directions_only ||
                                        voiceMode == VoiceGuidanceMode.directions_traffic;

                                showSelectedRoute(voiceEvent, voiceEvent.getRouteIndex(),voiceEvent.getPathIndex(), voiceEvent.getSegmentIndex(), voiceEvent.getEdgeIndex());

                                break;
                            case info:
                                playVoice = voiceMode == VoiceGuidanceMode.directions_only ||
                                        voiceMode == VoiceGuidanceMode.directions_traffic;
                                break;
                            // Speed traps need a traffic-capable mode and the speed-trap setting.
                            // The camera annotation slot is updated from the secondary incident
                            // whether or not the prompt plays.
                            case speedTrap:

                                playVoice = (voiceMode == VoiceGuidanceMode.traffic_only ||
                                        voiceMode == VoiceGuidanceMode.directions_traffic) && showSpeedTraps;

                                handleTrafficIncident(voiceEvent.getSecondaryIncident());
                                break;
                            case incident:

                                // && binds tighter than ||, so an incident not flagged
                                // playImmediately always plays. An immediate one plays only in
                                // traffic_only or directions_traffic mode with
                                // showTrafficIncidents on. Example: in directions_only mode,
                                // playImmediately false gives true and playImmediately true gives
                                // false.
                                playVoice = !voiceEvent.playImmediately || (voiceMode == VoiceGuidanceMode.traffic_only ||
                                        voiceMode == VoiceGuidanceMode.directions_traffic) && showTrafficIncidents;

                                // On this voice path, only immediate incidents raise the on-screen
                                // alert. Info events call showIncidentAlert on every update.
                                if (voiceEvent.playImmediately)
                                {
                                    showIncidentAlert(voiceEvent.getIncident(), voiceEvent.getStage());
                                }
                                break;
                            case camera:
                                playVoice = (voiceMode == VoiceGuidanceMode.traffic_only ||
                                        voiceMode == VoiceGuidanceMode.directions_traffic) && showTrafficCameras;
                                handleTrafficIncident(voiceEvent.getSecondaryIncident());
                                break;
                            case gpsRecover:
                                // GPS recovery restores the normal car model. The prompt plays
                                // only if the previous GPS event was the other type, or if there
                                // was none.
                                updateCarModel(true);
                                if (lastGpsStatus == voiceEvent.voiceType)
                                {
                                    playVoice = false;
                                }
                                else
                                {
                                    playVoice = true;
                                }
                                lastGpsStatus = VoiceEventType.gpsRecover;
                                break;
                            case gpsUnAvailable:
                                // Losing GPS switches to the grey car model. As with recovery, a
                                // repeated status is not spoken again.
                                updateCarModel(false);
                                if (lastGpsStatus == voiceEvent.voiceType)
                                {
                                    playVoice = false;
                                }
                                else
                                {
                                    playVoice = true;
                                }
                                lastGpsStatus = VoiceEventType.gpsUnAvailable;
                                break;
                            case deviationFailed:
                                // Shows a short network-error toast. playVoice keeps its initial
                                // true, so any audio carried by this event still plays unless
                                // muted.
                                Toast.makeText(this.activity, R.string.commonNetworkError, Toast.LENGTH_SHORT).show();
                                break;
                            case speedWarning:
                                // Speed warnings depend on the directions modes rather than the
                                // traffic ones, and also need the audio speed-alert setting.
                                playVoice = (voiceMode == VoiceGuidanceMode.directions_only ||
                                        voiceMode == VoiceGuidanceMode.directions_traffic) && showAudioSpeedAlert;
                                break;
                            default:
                                break;
                        }
                        if (playVoice)
                        {
                            // Mute suppresses only playback. Every side effect in the switch above
                            // has already run.
                            if (!TripPreferences.getInstance().isMuted())
                            {
                                playVoiceEvent(voiceEvent);
                            }
                        }
                        break;
                    case info:
                        NavGuidanceInfoEvent navGuidanceInfoEvent = (NavGuidanceInfoEvent) navGuidanceEvent;

                        GLMapSurfaceView mapView = (GLMapSurfaceView) activity.findViewById(R.id.commonMapSurfaceView);
                        // When the map-summary icon is not selected and the view is not a search
                        // result, a remainingTime at or below 483 forces a 2D heading-up map at
                        // zoom 2.0. This happens on every such event, with the zoom animated.
                        if (!activity.findViewById(R.id.movingMap0IconMapSummary).isSelected() && activity.getViewType() != MovingMapViewType.searchResult)
                        {
                            if (navGuidanceInfoEvent.remainingTime <= 483)
                            {
                                // Default to 2d view
                                mapView.setZoomLevel(2.0f, true);
                                MovingMapController.logZoomLevel(2.0f);
                                mapView.setRenderMode(MapHeadingMode.m2dHeadingUp);
                            }
                        }

                        // Junction view
                        if (activity.isNavigationMode())
                        {
                            // The junction view is handled only while currentLocation is null. It
                            // is entered when distanceToTurn is below 250. At 250 or more, it is
                            // left unless the next turn is within 100. Example: distanceToTurn 300
                            // with distanceToNextTurn 360 gives 60 and stays; 450 gives 150 and
                            // leaves. A roundabout exit, or a separation of 0 or less, always
                            // leaves.
                            if (navGuidanceInfoEvent.currentLocation == null)
                            {
                                if (navGuidanceInfoEvent.distanceToTurn < 250)
                                {
                                    if (!inJunctionView)
                                    {
                                        setJunctionView(true);
                                    }
                                }
                                else if (inJunctionView)
                                {
                                    int distance = navGuidanceInfoEvent.distanceToNextTurn - navGuidanceInfoEvent.distanceToTurn;
                                    if (navGuidanceInfoEvent.turnType == TurnType.ROUNDABOUT_EXIT || distance <= 0 || distance > 100)
                                    {
                                        setJunctionView(false);
                                    }
                                }
                            }
                        }

                        // Wake lock
                        if (ScreenWakeHelper.isOnAtTurns())
                        {
                            // The wake-lock window uses the same 250 and 100 thresholds as the
                            // junction view but is checked only while offRoute is false. While the
                            // flag stays true, acquireWakeLock is called on every info event.
                            if (!navGuidanceInfoEvent.offRoute)
                            {
                                if (navGuidanceInfoEvent.distanceToTurn < 250)
                                {
                                    speedAlertActive = true;
                                }
                                else if (speedAlertActive)
                                {
                                    // Turn off unless another turn follows within 100, or at a roundabout exit
                                    int turnSeparation = navGuidanceInfoEvent.distanceToNextTurn - navGuidanceInfoEvent.distanceToTurn;
                                    if (navGuidanceInfoEvent.turnType == TurnType.ROUNDABOUT_EXIT || turnSeparation <= 0 || turnSeparation > 100)
                                    {
                                        speedAlertActive = false;
                                    }
                                }

                                if (speedAlertActive)
                                {
                                    ScreenWakeHelper.acquireWakeLock(activity);
                                }
                            }
                        }

                        // Speed limit
                        View speedLimitView = activity.findViewById(R.id.movingMap0IconSpeedLimitView);
                        // SpeedLimitViewUpdater applies this event to the speed-limit badge on the
                        // UI thread.
                        activity.runOnUiThread(new SpeedLimitViewUpdater(this,navGuidanceInfoEvent,speedLimitView));

                        // Every info event refreshes the alert and both annotation slots. A null
                        // incident here can therefore clear the traffic view and remove existing
                        // annotations.
                        showIncidentAlert(navGuidanceInfoEvent.getIncident(), navGuidanceInfoEvent.getStage());

                        handleTrafficIncident(navGuidanceInfoEvent.getSecondaryIncident());

                        GLMapSurfaceView commonMapSurfaceView = (GLMapSurfaceView) activity.findViewById(R.id.commonMapSurfaceView);

                        // set map route.
                        if (lastRouteIndex != navGuidanceInfoEvent.speed && activity.isNavigationMode())
                        {
                            commonMapSurfaceView.setActiveRoute(navGuidanceInfoEvent.speed);
                            lastRouteIndex = navGuidanceInfoEvent.speed;
                        }

                        // On every info event the vehicle position goes both to the activity and
                        // directly to the map view, with both flags false.
                        activity.updateVehicleLocation(commonMapSurfaceView, navGuidanceInfoEvent.getLocation());
                        commonMapSurfaceView.setVehicleLocation(navGuidanceInfoEvent.getLocation(), false, false);

                        if (activity.isNavigationMode())
                        {
                            GLMapSurfaceView mainGltMapView = (GLMapSurfaceView) activity.findViewById(R.id.commonMapSurfaceView);

                            // When both locations are present, the camera switches to a north-up
                            // focus on currentLocation. The focus box is computed only while the
                            // map is following the vehicle; otherwise it stays null.
                            if (navGuidanceInfoEvent.currentLocation != null && navGuidanceInfoEvent.getLocation() != null)
                            {
                                Rect focusArea = null;

                                if (mainGltMapView.getInteractionMode() == InteractionMode.followVehicle)
                                {
                                    Location position1 = navGuidanceInfoEvent.currentLocation;
                                    Location position2 = navGuidanceInfoEvent.getLocation();
                                    // side 1 points
                                    double x1 = position1.getLatitude() * 100000d;
                                    double y1 = position1.getLongitude() * 100000d;
                                    double x2 = position2.getLatitude() * 100000d;
                                    double y2 = position2.getLongitude() * 100000d;
                                    // side 2 points
                                    double x3 = x2 + (x2 - x1);
                                    double y3 = y2 - y1 + y2;

                                    // Longitude gives left and right, and latitude gives top and
                                    // bottom, with top set to the larger latitude. The int casts
                                    // truncate the scaled values.
                                    double left = Math.min(y1,y3);
                                    double right = Math.max(y1,y3);
                                    double top = Math.max(x1,x3);
                                    double bottom = Math.min(x1,x3);

                                    focusArea = new Rect(
                                            (int) left,
                                            (int) (top),
                                            (int) (right),
                                            (int) (bottom));
                                }

                                FocusInteraction interactionInfo =
                                        new FocusInteraction(mainGltMapView,
                                                navGuidanceInfoEvent.currentLocation,
                                                MapHeadingMode.m2dNorthUp,
                                                focusArea);

                                mainGltMapView.applyInteraction(interactionInfo);
                                headingOverrideActive = true;
                            }
                            else if (headingOverrideActive)
                            {
                                // Once the focus condition ends, the heading mode is restored a
                                // single time: 3D heading-up for the maps_3d style, otherwise 2D
                                // heading-up. If the map still follows the vehicle, the zoom
                                // returns to zoomState's level.
                                MapHeadingMode restoreMode = MapHeadingMode.m2dHeadingUp;

                                if(UserSettings.getInstance().getMapStyle() == MapStyle.maps_3d)
                                {
                                    restoreMode = MapHeadingMode.m3dHeadingUp;
                                }

                                mainGltMapView.setRenderMode(restoreMode);

                                if (mainGltMapView.getInteractionMode() == InteractionMode.followVehicle)
                                {
                                    mainGltMapView.setZoomLevel(activity.zoomState.getZoomLevel(),true);
                                    MovingMapController.logZoomLevel(activity.zoomState.getZoomLevel());
                                }

                                headingOverrideActive = false;
                            }
                        }

                        // The offRoute flag drives the arrival handling below and is stored as
                        // isArrived. Here it keeps the screen awake.
                        if (navGuidanceInfoEvent.offRoute)
                        {
                            ScreenWakeHelper.acquireWakeLock(activity);
                        }

                        MovingMapActivity activity = this.activity;
                        // The labelled block lets arrival handling skip every intent update once
                        // navigation has been ended.
                        updateState:
                        {
                            if (navGuidanceInfoEvent.offRoute)
                            {

                                // arrivalTime 0 means not yet arrived. The first arrival event
                                // stamps the time and logs the navigation end once, passing true
                                // when no waypoint entity is stored.
                                if (activity.arrivalTime == 0)
                                {
                                    activity.arrivalTime = System.currentTimeMillis();
                                    if (ScoutUserPrefsHolder.INSTANCE.getWaypointEntity() == null)
                                    {
                                        activity.logNavigationEnd(Analytics.NavigationEndType.ARRIVAL, true);
                                    }
                                    else
                                    {
                                        activity.logNavigationEnd(Analytics.NavigationEndType.ARRIVAL, false);
                                    }
                                }
                                // Navigation ends 60000 ms after the stamped arrival. On the event
                                // that stamps the time the difference is near zero, so ending
                                // always needs a later event.
                                if (activity.arrivalTime > 0)
                                {
                                    if (System.currentTimeMillis() - activity.arrivalTime > 60000)
                                    {
                                        activity.endNavigation();
                                        break updateState;
                                    }
                                }
                            }

                            // TripPreferences.pending follows the arrival flag on every event that
                            // reaches this point.
                            boolean pending = navGuidanceInfoEvent.offRoute;
                            TripPreferences.getInstance().pending = pending;

                            // arrivalLogged makes onArrival and the NavigationArrival log fire
                            // once per activity, even though arrival events keep coming.
                            if (navGuidanceInfoEvent.offRoute && !activity.arrivalLogged)
                            {
                                activity.modeController.onArrival(activity.mapTouched);
                                activity.logEvent("NavigationArrival");
                                activity.arrivalLogged = true;
                            }

                            // Intent extras act as the activity's shared navigation state, written
                            // under MovingMapStateKey names. The pairing of fields to keys is as
                            // coded: exitNumber × 1000 goes to
                            // currentTimeToDestinationInMilliSeconds, remainingTime to
                            // distanceToDestination, and pathIndex to currentSegmentIndex.
                            if (navGuidanceInfoEvent.getLocation() != null)
                            {
                                activity.getIntent().putExtra(MovingMapStateKey.currentVehicleLocation.name(), navGuidanceInfoEvent.getLocation());
                            }
                            if (navGuidanceInfoEvent.snappedLocation != null)
                            {
                                activity.getIntent().putExtra(MovingMapStateKey.lastDeviationLocation.name(), navGuidanceInfoEvent.snappedLocation);
                            }

                            activity.getIntent().putExtra(MovingMapStateKey.currentTimeToDestinationInMilliSeconds.name(),
                                    navGuidanceInfoEvent.exitNumber * 1000);
                            activity.getIntent().putExtra(MovingMapStateKey.currentSegmentIndex.name(), navGuidanceInfoEvent.getPathIndex());
                            activity.getIntent().putExtra(MovingMapStateKey.currentEdgeIndex.name(), navGuidanceInfoEvent.getSegmentIndex());
                            activity.getIntent().putExtra(MovingMapStateKey.currentStreetName.name(), navGuidanceInfoEvent.roadName);
                            activity.getIntent().putExtra(MovingMapStateKey.isOffRoute.name(), navGuidanceInfoEvent.onHighway);
                            activity.getIntent().putExtra(MovingMapStateKey.currentPointIndex.name(), navGuidanceInfoEvent.getEdgeIndex());

                            activity.getIntent().putExtra(MovingMapStateKey.isArrived.name(), navGuidanceInfoEvent.offRoute);

                            activity.getIntent().putExtra(MovingMapStateKey.distanceToDestination.name(), navGuidanceInfoEvent.remainingTime);

                            // A non-empty share-ETA link triggers the updateShareEta action on
                            // every info event. The link is first copied under the tinyUrl key.
                            String tinyUrl = activity.getIntent().getStringExtra(MovingMapStateKey.shareEtaTinyUrl.name());
                            if (tinyUrl != null && !tinyUrl.isEmpty())
                            {
                                activity.getIntent().putExtra(IntentExtraKey.tinyUrl.name(), tinyUrl);
                                activity.runAction(NavAction.updateShareEta.name());
                            }
                        }

                        // This post also runs after the labelled block has just ended navigation.
                        this.activity.runOnUiThread(new NavGuidanceEventDispatch(this,navGuidanceInfoEvent));
                        break;
                    default:
                        break;
                }
                break;
            }
            default:
                break;
        }

    }



    /**
     * Entry point that forwards the event unchanged to updateGuidanceInfo.
     */
    void handleGuidanceInfoEvent(NavGuidanceInfoEvent event) { updateGuidanceInfo(event); }

    /**
     * Redraws the guidance panels from one info event in a fixed order: arrival favourite
     * controls, turn title or waypoint pause, notification, ETA area, lanes, route-list selection,
     * then route-list buttons. Both orientations' turn titles are written, but most other lookups
     * use the orientation from activity.isPortrait().
     */
    void updateGuidanceInfo(NavGuidanceInfoEvent event)
    {
        View favoriteView;
        if (activity.isPortrait())
        {
            favoriteView = activity.findViewById(R.id.movingMap0BottomFavorite);
        }
        else
        {
            favoriteView = activity.findViewById(R.id.movingMap0BottomFavoriteLandscape);
        }

        boolean isWaypointMode = activity.getIntent().getBooleanExtra(MovingMapStateKey.isWaypointMode.name(), false);
        // The arrival controls run only while the favourite view is GONE. An entity without an
        // entityId sets it GONE again, so in that case the block repeats on each arrival event. In
        // waypoint mode the entity is the stored waypoint; otherwise it is the destination extra.
        if (event.offRoute && favoriteView.getVisibility() == View.GONE)
        {
            Entity entity;
            if (isWaypointMode)
            {
                entity = ScoutUserPrefsHolder.INSTANCE.getWaypointEntity();
            }
            else
            {
                entity = (Entity) activity.getIntent().getParcelableExtra(MovingMapStateKey.destination.name());
            }
            assert entity != null;
            if (entity != null)
            {
                if (entity.entityId == null)
                {
                    favoriteView.setVisibility(View.GONE);
                }
                else
                {
                    favoriteView.setSelected(UserItemCache.getInstance().isInFolder(entity, InboxFolder.FAVORITE));
                    favoriteView.setVisibility(View.VISIBLE);
                }

                // Any pending HiddenViewTask is cancelled before the summary fades out and the
                // stop and parking controls appear.
                if (HiddenViewTask.getInstance() != null)
                {
                    HiddenViewTask.getInstance().cancel(true);
                }

                View summaryContainer = activity.findViewById(R.id.current_summery_container);
                if (summaryContainer.getVisibility() == View.VISIBLE)
                {
                    summaryContainer.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out));
                    summaryContainer.setVisibility(View.GONE);
                }
                showNavigationControls();
            }
        }

        // Waypoint mode is read from the intent again; none of the code shown between the two
        // reads writes that extra.
        isWaypointMode = activity.getIntent().getBooleanExtra(MovingMapStateKey.isWaypointMode.name(), false);
        // remainingTime 0 in waypoint mode means paused at the stop. The waypoint bar hides, the
        // turn distance shows the paused string in normal weight with an empty unit, and the
        // resume button appears. updateTurnTitle restores bold weight on the next non-paused
        // event.
        if (event.remainingTime == 0 && isWaypointMode)
        {
            // Paused at a waypoint
            activity.findViewById(R.id.movingMap0WaypointBar).setVisibility(View.GONE);
            TextView turnDistanceView = (TextView) activity.findViewById(activity.isPortrait() ? R.id.movingMap0TitleTurnDistanceView
                    : R.id.movingMap0TitleTurnDistanceViewLandscape);
            TextView turnDistanceUnitView = (TextView) activity.findViewById(activity.isPortrait() ? R.id.movingMap0TitleTurnDistanceUnitView
                    : R.id.movingMap0TitleTurnDistanceUnitViewLandscape);
            ((ImageView) activity.findViewById(activity.isPortrait() ? R.id.movingMap0TitleTurnIconView
                    : R.id.movingMap0TitleTurnIconViewLandscape))
                    .setImageResource(NavTurnHelper.getBigTurnIconRes(event.turnType));
            turnDistanceView.setText(activity.getString(R.string.navWaypointPaused));
            turnDistanceView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            turnDistanceUnitView.setText("");
            activity.findViewById(R.id.resumeButtonContainer).setVisibility(View.VISIBLE);
        }
        else
        {
            // Both orientations receive the formatted turn distance, so the off-screen layout is
            // current after a rotation.
            String distanceInfo = DefaultDistanceFormatter.INSTANCE.formatDistance(activity.getApplication(), event.distanceToTurn, UserSettings.getInstance().getUnitsType());
            updateTurnTitle(event, distanceInfo, true);
            updateTurnTitle(event, distanceInfo, false);
        }

        NavNotificationManager.showNotification(activity, event, isWaypointMode);

        // At remainingTime 0 the tight-street labels hide and the side-of-street text shows. The
        // paused state is detected from the displayed text, and while paused the arrival time is
        // not rewritten. The next branch fires when speed equals heading and remainingTime is
        // under 200.
        if (event.remainingTime == 0)
        {
            hideTightStreetLabels();
            if (((TextView) activity.findViewById(activity.isPortrait() ? R.id.movingMap0TitleTurnDistanceView
                    : R.id.movingMap0TitleTurnDistanceViewLandscape)).getText()
                    .equals(activity.getString(R.string.navWaypointPaused)))
            {
                updateSideOfStreetInfo(event, activity.isPortrait());
            }
            else
            {
                updateSideOfStreetInfo(event, activity.isPortrait());
                updateArriveTime(event, activity.isPortrait());
            }
        }
        else if (event.speed == event.heading && event.remainingTime < 200)
        {
            updateSideOfStreetInfo(event, activity.isPortrait());
            updateArriveTime(event, activity.isPortrait());
        }
        else
        {
            // While the waypoint bar is visible, its ETA is now plus exitNumber seconds with the
            // first space removed, so a string such as "5:42 PM" becomes "5:42PM". If there is no
            // space, the view keeps its old text.
            if (activity.findViewById(R.id.movingMap0WaypointBar).getVisibility() == View.VISIBLE)
            {
                TextView waypointEtaView = (TextView) activity.findViewById(R.id.movingMap0WaypointETA);
                String waypointEta = DefaultDistanceFormatter.INSTANCE.formatTime(System.currentTimeMillis() + event.exitNumber * 1000);
                int spaceIndex = waypointEta.indexOf(" ");
                if (spaceIndex != -1)
                {
                    String time = waypointEta.substring(0, spaceIndex);
                    spaceIndex++;
                    waypointEtaView.setText(time + waypointEta.substring(spaceIndex));
                }
            }

            // isFinal restarts the cycle at 0, so this event refreshes distance and, through the
            // isFinal checks, the time as well.
            if (event.isFinal)
            {
                etaCycle = 0;
                etaCycleTicks = 0;
            }

            // distance is refreshed at tick 0, the arrival time at tick 5; the cycle restarts after tick 10
            if (etaCycle != 0 && etaCycle != 5)
            {
                // Trace: calls at etaCycle 0 and 5 refresh; calls at 1–4 and 6–9 each add a tick.
                // At 10 the value is set to -1 and the increment below brings it back to 0, so one
                // cycle spans 11 calls. The ticks reach 20 during the third cycle's 1–4 stretch
                // and then stop.
                if (etaCycle == 10)
                {
                    etaCycle = -1;
                }
                else if (etaCycleTicks < 20)
                {
                    etaCycleTicks++;
                }
            }
            else
            {
                updateRemainingDistanceAndTime(event, true);
                updateRemainingDistanceAndTime(event, false);
            }
            etaCycle++;
        }

        // The lane strip is redrawn on every event, including paused and arrival ones.
        updateLaneAssistance(event);

        RouteSummaryAdapter2 adapter = (RouteSummaryAdapter2) ((SwipeListView) activity.findViewById(R.id.movingMap0RouteListListView))
                .getAdapter();
        int selectedIndex;
        // With onHighway set, the route-list selection is offset by one, so pathIndex 3 selects
        // row 2 instead of row 3. The adapter is touched only when the index changes.
        if (event.onHighway)
        {
            selectedIndex = event.getPathIndex() - 1;
        }
        else
        {
            selectedIndex = event.getPathIndex();
        }
        if (adapter != null && adapter.selectedIndex != selectedIndex)
        {
            adapter.setSelectedIndex(selectedIndex);
        }

        View routeListButton = activity.findViewById(R.id.movingMap0BottomRouteList);
        View routeListButtonLandscape = activity.findViewById(R.id.movingMap0BottomRouteListLandscape);
        View routeListContainer = activity.findViewById(R.id.movingMap0RouteListContainer);
        // On arrival, the route-list buttons hide, along with any open list and its transparent
        // overlay. Otherwise the buttons are set visible on every event.
        if (event.offRoute)
        {
            routeListButton.setVisibility(View.GONE);
            routeListButtonLandscape.setVisibility(View.GONE);
            if (routeListContainer.getVisibility() == View.VISIBLE)
            {
                routeListContainer.setVisibility(View.GONE);
                activity.findViewById(R.id.transparentViewForRouteList).setVisibility(View.GONE);
            }
        }
        else
        {
            routeListButton.setVisibility(View.VISIBLE);
            routeListButtonLandscape.setVisibility(View.VISIBLE);
        }

        // When remainingTime is 200 or less, the stop and parking controls appear even before
        // arrival.
        if (event.remainingTime <= 200)
        {
            showNavigationControls();
        }
    }



    /**
     * Queues one voice event's clips on the shared AudioPlayer, keyed by the voice type's name; an
     * event without audio data does nothing. First it cancels the playing task and removes the
     * queued tasks of every type whose getPriority() value is greater than this event's. Each
     * removed task's listener is called with its key, so state such as the incident flag is
     * cleared.
     */
    private void playVoiceEvent(NavGuidanceVoiceEvent voiceEvent)
    {
        ArrayList<TnAudioData> audioData = null;

        audioData = voiceEvent.audioData;

        if (audioData != null && !audioData.isEmpty())
        {
            // stop lower priority queued played audio.
            for (VoiceEventType voiceTypeLower : VoiceEventType.values())
            {
                // Example: an event of priority 1 clears tasks keyed by types of priority 2 or
                // higher, and keeps types with equal or smaller values.
                if (voiceEvent.voiceType.getPriority() < voiceTypeLower.getPriority())
                {
                    AudioPlayer player = AudioPlayer.getInstance();
                    String playerKey = voiceTypeLower.name();
                    if (player.currentTask != null && player.currentTask.key.equals(playerKey))
                    {
                        player.currentTask.cancel();
                    }
                    // Each queued entry is cast to AudioTask, so the executor queue must hold only
                    // AudioTask instances.
                    for (Runnable runnable : player.executor.getQueue())
                    {
                        AudioTask task = (AudioTask) runnable;
                        if (playerKey.equals(task.key))
                        {
                            new PlaybackResult().status = PlaybackStatus.CANCELLED;
                            if (task.listener != null)
                            {
                                task.listener.onPlaybackFinished(playerKey);
                            }
                            player.executor.remove(task);
                            task.cancel();
                        }
                    }
                }
            }

            // set incident voice info to the intent.
            if (voiceEvent.voiceType.name().equalsIgnoreCase(VoiceEventType.incident.name()))
            {
                this.activity.getIntent().putExtra(MovingMapStateKey.isIncidentAudioPlaying.name(), true);
            }

            AudioPlayer.getInstance().play(this.activity.getApplication(), voiceEvent.voiceType.name(), audioData, this);
        }
    }

    /**
     * Receives task keys as the listener handed to AudioPlayer.play, and directly from
     * playVoiceEvent for dropped tasks. Only the incident key clears the isIncidentAudioPlaying
     * extra.
     */
    @Override
    public final void onPlaybackFinished(String playerKey)
    {
        // remove incident voice info on voice end.
        if (playerKey.equalsIgnoreCase(VoiceEventType.incident.name()))
        {
            this.activity.getIntent().removeExtra(MovingMapStateKey.isIncidentAudioPlaying.name());
        }
    }

    /**
     * Filters read by the voice switch, handleTrafficIncident, showIncidentAlert and
     * updateLaneAssistance. They are package-private, so other classes in the package can change
     * them.
     */
    boolean showTrafficIncidents;
    boolean showSpeedTraps;
    boolean showTrafficCameras;
    boolean showAudioSpeedAlert;
    boolean showLaneAssistance;



    /**
     * Feeds the camera annotation slot. A null incident always passes and removes that slot's
     * annotation. Other incidents are filtered by type, compared case-insensitively: TRAFFIC
     * CAMERA needs showTrafficCameras, SPEED TRAP and SPEED CAMERA need showSpeedTraps, and any
     * other type passes. A filtered-out incident leaves the current annotation in place.
     */
    private void handleTrafficIncident(TrafficIncident incident)
    {
        final boolean shouldShow = incident == null
                || (!incident.incidentType.equalsIgnoreCase("TRAFFIC CAMERA") || showTrafficCameras)
                && (!incident.incidentType.equalsIgnoreCase("SPEED TRAP") && !incident.incidentType.equalsIgnoreCase("SPEED CAMERA")
                        || showSpeedTraps);

        if (shouldShow)
        {
            updateIncidentAnnotation(incident, true);
        }
    }

    /**
     * Two annotation slots, one for the traffic incident and one for the camera or trap. Each
     * holds at most one annotation on the map at a time.
     */
    GLMapIncidentAnnotation trafficIncidentAnnotation;
    GLMapIncidentAnnotation cameraAnnotation;


    /**
     * Runs when there is an incident or the traffic view is still showing, so a null incident can
     * clear the view, and only with showTrafficIncidents on. The distance given to
     * TrafficIncidentUpdater comes from the guidance manager's alert state and is raised to at
     * least 1, so 0 or a missing state becomes 1.
     */
    private void showIncidentAlert(TrafficIncident incident, int stage)
    {
        View trafficView = activity.findViewById(R.id.movingMap0IconTrafficView);
        if (incident != null || trafficView.getVisibility() != View.GONE)
        {
            if (showTrafficIncidents)
            {
                int speed = 0;
                NavGuidanceManager navGuidanceManager = NavGuidanceManager.getInstance();
                if (navGuidanceManager.guidanceState != null)
                {
                    NavGuidanceHandler navGuidanceHandler = navGuidanceManager.guidanceState;
                    if (navGuidanceHandler.alertState != null)
                    {
                        speed = navGuidanceHandler.alertState.lastDistance;
                    }
                }

                if (speed <= 0)
                {
                    speed = 1;
                }

                activity.runOnUiThread(new TrafficIncidentUpdater(this,incident,trafficView, speed, stage));
                updateIncidentAnnotation(incident, false);
            }
        }
    }

    /**
     * isCamera picks the slot. A null incident removes that slot's annotation. A non-null incident
     * replaces it only when its sequence differs, so repeated events for the same incident keep
     * the existing annotation object.
     */
    private void updateIncidentAnnotation(TrafficIncident incident, boolean isCamera)
    {
        GLMapSurfaceView mainGltMapView = (GLMapSurfaceView) activity.findViewById(R.id.commonMapSurfaceView);
        if (isCamera)
        {
            if (incident == null)
            {
                if (cameraAnnotation != null)
                {
                    mainGltMapView.removeAnnotation(cameraAnnotation);
                    cameraAnnotation = null;
                }
            }
            else
            {
                if (cameraAnnotation == null || cameraAnnotation.incident.sequence != incident.sequence)
                {
                    if (cameraAnnotation != null)
                    {
                        mainGltMapView.removeAnnotation(cameraAnnotation);
                    }
                    GLMapIncidentAnnotation annotation = new GLMapIncidentAnnotation(activity, incident);
                    mainGltMapView.addAnnotation(annotation);
                    cameraAnnotation = annotation;
                }
            }
        }
        else
        {
            if (incident == null)
            {
                if (trafficIncidentAnnotation != null)
                {
                    mainGltMapView.removeAnnotation(trafficIncidentAnnotation);
                    trafficIncidentAnnotation = null;
                }
            }
            else
            {
                if (trafficIncidentAnnotation == null || trafficIncidentAnnotation.incident.sequence != incident.sequence)
                {
                    if (trafficIncidentAnnotation != null)
                    {
                        mainGltMapView.removeAnnotation(trafficIncidentAnnotation);
                    }
                    GLMapIncidentAnnotation annotation = new GLMapIncidentAnnotation(activity, incident);
                    mainGltMapView.addAnnotation(annotation);
                    trafficIncidentAnnotation = annotation;
                }
            }
        }
    }



    /**
     * Installs a new route from a voice event. It updates the location service, the last-trip
     * origin, intent extras, the map route and follow mode, then builds the route list on the UI
     * thread. A null route leaves everything unchanged.
     */
    private void showSelectedRoute(NavGuidanceVoiceEvent voiceEvent,int routeIndex, int pathIndex, int segmentIndex, int edgeIndex)
    {
        GLMapSurfaceView commonMapSurfaceView = (GLMapSurfaceView) activity.findViewById(R.id.commonMapSurfaceView);
        Route selectedRoute = voiceEvent.route;

        if (selectedRoute != null)
        {
            LocationService.getInstance().setRoute(selectedRoute, routeIndex,pathIndex, segmentIndex, edgeIndex);

            // The previous original extra is saved as the last trip origin before it is
            // overwritten below with the voice event's location, so this order must be kept.
            TripPreferences.getInstance().setLastTripOrigin((Entity) activity.getIntent().getParcelableExtra(MovingMapStateKey.original.name()));

            // force the route index to be applied again on the next guidance update
            lastRouteIndex = -1;

            activity.getIntent().putExtra(MovingMapStateKey.selectedRoute.name(), selectedRoute);
            activity.getIntent().putExtra(MovingMapStateKey.currentPathIndex.name(), voiceEvent.getRouteIndex());

            // When a location is present, the new origin entity carries only its latitude and
            // longitude.
            if (voiceEvent.getLocation() != null)
            {
                Entity destination = new Entity();
                LatLon location = new LatLon();
                location.lat = voiceEvent.getLocation().getLatitude();
                location.lon = voiceEvent.getLocation().getLongitude();
                destination.location = location;

                activity.getIntent().putExtra(MovingMapStateKey.original.name(), destination);
            }

            commonMapSurfaceView.showRoute(RouteGuidance.buildGuidance(selectedRoute, voiceEvent.getRouteIndex()));
            commonMapSurfaceView.setInteractionMode(InteractionMode.followVehicle);
            activity.runOnUiThread(new RouteListSetup(this));

        }
    }


    /**
     * Chooses the model named by the carIcon setting through MapEngineConfig and loads its .mod
     * file, or the _grey.mod variant while GPS is unavailable. For example, a model named X loads
     * X.mod or X_grey.mod.
     */
    private void updateCarModel(boolean isEnable)
    {
        UserSettings settings = UserSettings.getInstance();
        String model = settings.getSetting(SettingKey2.scout_navigation_carIcon);
        String carIconPath = MapEngineConfig.getInstance().findModel(model).name;
        // get map view
        GLMapSurfaceView commonMapSurfaceView = (GLMapSurfaceView) activity.findViewById(R.id.commonMapSurfaceView);
        if (isEnable)
        {
            commonMapSurfaceView.setCarModel(carIconPath + ".mod");
        }
        else
        {
            commonMapSurfaceView.setCarModel(carIconPath + "_grey.mod");
        }
    }



    /**
     * While zoomState is dirty, this can only leave the junction view and never changes the zoom.
     * Otherwise it stores the state, mirrors it into the intent and snaps the map to zoomState's
     * level without animation. The extra is always written before updateJunctionView is called.
     */
    private void setJunctionView(boolean enableJunctionView)
    {
        GLMapSurfaceView map_view = (GLMapSurfaceView) activity.findViewById(R.id.commonMapSurfaceView);
        if (activity.zoomState.dirty)
        {
            if (inJunctionView && !enableJunctionView)
            {
                inJunctionView = false;
                activity.getIntent().putExtra(MovingMapStateKey.isInJunctionView.name(), false);
                activity.updateJunctionView();
            }
        }
        else
        {
            inJunctionView = enableJunctionView;
            activity.getIntent().putExtra(MovingMapStateKey.isInJunctionView.name(), enableJunctionView);
            map_view.setZoomLevel(activity.zoomState.getZoomLevel(), false);
            MovingMapController.logZoomLevel(activity.zoomState.getZoomLevel());
            activity.updateJunctionView();
        }
    }



    /**
     * Switches the bottom bar to the end-of-trip layout for the current orientation. Share, banner
     * and route-list buttons hide, mute hides, parking and stop show, info hides, and the divider
     * becomes invisible but keeps its space. The bar fades in only if it was GONE, so repeated
     * calls do not restart the animation.
     */
    final void showNavigationControls()
    {
        activity.getIntent().getParcelableExtra(MovingMapStateKey.destination.name());
        View bottomBar;

        if (activity.isPortrait())
        {
            // hide share view
            activity.findViewById(R.id.movingMap0Share).setVisibility(View.GONE);

            // hide bottom banner
            activity.hideBottomBanner();

            // hide toRouteList banner
            activity.findViewById(R.id.movingMap0BottomRouteList).setVisibility(View.GONE);


            // show bottom stop banner
            bottomBar = activity.findViewById(R.id.movingMap0BottomBarPortrait);
            View btnMute = bottomBar.findViewById(R.id.movingMap0BottomMute);
            View btnParking = bottomBar.findViewById(R.id.movingMap0BottomParking);
            btnMute.setVisibility(View.GONE);
            btnParking.setVisibility(View.VISIBLE);
            activity.findViewById(R.id.information).setVisibility(View.GONE);
            activity.findViewById(R.id.divideLabelPortrait).setVisibility(View.INVISIBLE);
            activity.findViewById(R.id.movingMap0Stop).setVisibility(View.VISIBLE);

        }
        else
        {
            //hide share view
            activity.findViewById(R.id.movingMap0ShareLandscape).setVisibility(View.GONE);

            //hide bottom banner
            activity.hideBottomBanner();

            // hide routeList banner first
            activity.findViewById(R.id.movingMap0BottomRouteListLandscape).setVisibility(View.GONE);

            // show bottom banner
            bottomBar = activity.findViewById(R.id.landScapeBottomBar);
            View btnMute = bottomBar.findViewById(R.id.movingMap0BottomMuteLandscape);
            View btnParking = bottomBar.findViewById(R.id.movingMap0BottomParkingLandscape);
            btnMute.setVisibility(View.GONE);
            btnParking.setVisibility(View.VISIBLE);

            activity.findViewById(R.id.informationLandscape).setVisibility(View.GONE);
            activity.findViewById(R.id.divideLabel).setVisibility(View.INVISIBLE);
            activity.findViewById(R.id.movingMap0Stop).setVisibility(View.VISIBLE);

        }

        if (bottomBar.getVisibility() == View.GONE)
        {
            bottomBar.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
            bottomBar.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Writes the next-street title, turn distance, unit and big turn icon to one orientation's
     * views. It also starts or stops the looping scroll for titles wider than their view. Bold 20
     * sp text and the title colour are reapplied on each call, which undoes the waypoint-paused
     * style.
     */
    final void updateTurnTitle(NavGuidanceInfoEvent navInfo, String distanceInfo, boolean portraitMode)
    {
        int nextStreetViewId = portraitMode ? R.id.movingMap0TitleNextStreetView
                : R.id.movingMap0TitleNextStreetViewLandscape;
        int turnDistanceViewId = portraitMode ? R.id.movingMap0TitleTurnDistanceView
                : R.id.movingMap0TitleTurnDistanceViewLandscape;
        int turnDistanceUnitId = portraitMode ? R.id.movingMap0TitleTurnDistanceUnitView
                : R.id.movingMap0TitleTurnDistanceUnitViewLandscape;
        int turnIconId = portraitMode ? R.id.movingMap0TitleTurnIconView
                : R.id.movingMap0TitleTurnIconViewLandscape;

        TextView nextStreetView = (TextView) activity.findViewById(nextStreetViewId);
        TextView turnDistanceView = (TextView) activity.findViewById(turnDistanceViewId);
        TextView turnDistanceUnitView = (TextView) activity.findViewById(turnDistanceUnitId);
        ImageView turnIcon = (ImageView) activity.findViewById(turnIconId);

        turnDistanceView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        turnDistanceView.setTextSize(20);
        turnDistanceView.setTextColor(this.activity.getResources().getColor(R.color.movingMap0TitleTurnDistanceViewTextColor));

        String turnTitle;
        // A null or blank road name shows the unknown-road string instead.
        if (navInfo.roadName == null || navInfo.roadName.trim().isEmpty())
        {
            turnTitle = this.activity.getString(R.string.commonUnknownRoad);
        }
        else
        {
            turnTitle = navInfo.roadName;
        }
        // The text is replaced only when it changes, so an unchanged title keeps its running
        // scroll. Ellipsizing is turned off so the full text can scroll.
        if (nextStreetView.getText() != null && !nextStreetView.getText().equals(turnTitle))
        {
            nextStreetView.setText(turnTitle);
            nextStreetView.setEllipsize(null);
        }

        // scrolling begin
        int measuredWidth = measureTextWidth(nextStreetView);


        // Width is compared against the title view of the current orientation, not the one chosen
        // by portraitMode. titleScrolling is shared by both calls, so one animator runs at a time
        // and it targets the view whose call started it.
        boolean portrait = activity.isPortrait();
        int titleViewId = portrait ? R.id.movingMap0TitleNextStreetView
                : R.id.movingMap0TitleNextStreetViewLandscape;
        View titleView = activity.findViewById(titleViewId);
        boolean longTitle = measuredWidth > (titleView).getWidth();

        if (longTitle)
        {
            if (!titleScrolling)
            {
                // The scroll runs from 0 to the text width over 6000 ms and restarts indefinitely
                // until the title becomes short enough to be cancelled.
                long scrollTitleDuration = 6000l;
                titleScrollAnimator = ObjectAnimator.ofInt(nextStreetView, "scrollX",
                        0, measureTextWidth(nextStreetView)).setDuration(scrollTitleDuration);
                titleScrollAnimator.setRepeatMode(ValueAnimator.RESTART);
                titleScrollAnimator.setRepeatCount(ValueAnimator.INFINITE);
                titleScrollAnimator.start();
                titleScrolling = true;
            }
        }
        else if (titleScrolling)
        {
            titleScrollAnimator.cancel();
            titleScrolling = false;
            nextStreetView.scrollTo(0,0);
        }
        //end of scrolling

        String distance = distanceInfo;
        // distanceInfo must contain a space. The part before it is the number, and the rest,
        // upper-cased, is the unit, so "1.2 mi" gives "1.2" and "MI". With no space, substring(0,
        // -1) throws.
        int splitterIndex = distance.indexOf(" ");
        turnDistanceView.setText(distance.substring(0, splitterIndex));
        turnDistanceUnitView.setText(distance.substring(splitterIndex + 1).toUpperCase());

        turnIcon.setImageResource(NavTurnHelper.getBigTurnIconRes(navInfo.turnType));
    }



    /**
     * Whether titleScrollAnimator and tightStreetScrollAnimator are running. Each flag stops its
     * animator from being started again while it runs.
     */
    private boolean titleScrolling;
    private boolean tightStreetScrolling;



    /**
     * Returns the pixel width of the view's current text drawn in its own paint, truncated to int.
     * Padding and drawables are not counted.
     */
    private static int measureTextWidth(TextView textView)
    {
        TextPaint textPaint = textView.getPaint();
        String text = textView.getText().toString();
        return (int) textPaint.measureText(text);
    }



    /**
     * Hides the toward label and the tight street name for the current orientation only.
     */
    final void hideTightStreetLabels()
    {
        if (activity.isPortrait())
        {
            activity.findViewById(R.id.movingMap0TurnTightStreetToward).setVisibility(View.GONE);
            activity.findViewById(R.id.movingMap0TurnTightStreetNamePortraitView).setVisibility(View.GONE);
        }
        else
        {
            activity.findViewById(R.id.movingMap0TurnTightStreetTowardLandscape).setVisibility(View.GONE);
            activity.findViewById(R.id.movingMap0TurnTightStreetNameViewLandscape).setVisibility(View.GONE);
        }
    }




    /**
     * Replaces the tight-street labels with the destination-side label from NavTurnHelper.
     * Everything before the last space is drawn at 0.8 size and the last word stays full size, so
     * a label whose last space is at index 14 shrinks characters 0–13. With no space, or a last
     * space at index 0, the span is empty.
     */
    private void updateSideOfStreetInfo(NavGuidanceInfoEvent navGuidanceInfo, boolean portraitMode)
    {
        int leftLengthId = portraitMode ? R.id.movingMap0SideOfStreetInfo
                : R.id.movingMap0SideOfStreetInfoLandscape;
        TextView tv = (TextView) activity.findViewById(leftLengthId);

        hideTightStreetLabels();
        tv.setVisibility(View.VISIBLE);

        String text = NavTurnHelper.getDestinationLabel(navGuidanceInfo.turnType, this.activity);
        SpannableString str = new SpannableString(text);
        int index = str.toString().lastIndexOf(" ");
        if(index <= 0)
        {
            index = 0;
        }
        str.setSpan(new RelativeSizeSpan(0.8f), 0, index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tv.setText(str);
    }



    /**
     * Shows the clock time at arrival: now plus exitNumber seconds, plus the stop2DestTime extra
     * in waypoint mode. Text from the first space of the formatted time to the end, including the
     * arrival label, is drawn at 0.6 size, so for "5:42 PM" both " PM" and the label shrink. A
     * time with no space stays full size.
     */
    final void updateArriveTime(NavGuidanceInfoEvent navGuidanceInfo, boolean portraitMode)
    {
        int timeToDestination = activity.getIntent().getBooleanExtra(MovingMapStateKey.isWaypointMode.name(),false) ?
                (navGuidanceInfo.exitNumber + activity.getIntent().getIntExtra(MovingMapStateKey.stop2DestTime.name(), 0))
                : navGuidanceInfo.exitNumber;
        int viewId = portraitMode ? R.id.arriveTime
                : R.id.arriveTimeLandscape;
        TextView tv = (TextView) activity.findViewById(viewId);

        long arriveMilis = System.currentTimeMillis() + timeToDestination * 1000;
        String arriveText = DefaultDistanceFormatter.INSTANCE.formatTime(arriveMilis).trim();
        SpannableString span = new SpannableString(arriveText + " " +
                activity.getResources().getString(R.string.arrivalLabel));
        int spaceIndex = arriveText.indexOf(" ");
        if (spaceIndex != -1)
        {
            span.setSpan(new RelativeSizeSpan(0.6f), spaceIndex, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        tv.setText(span);
    }


    /**
     * Fills the remaining distance, arrival time and time-left views for one orientation, paced by
     * etaCycle: distance at 0 and time at 5. In portrait, isFinal forces both. In waypoint mode
     * the stop-to-destination distance and time extras are added. The side-of-street label is
     * hidden first.
     */
    final void updateRemainingDistanceAndTime(NavGuidanceInfoEvent navGuidanceInfo, boolean portraitMode)
    {
        int sideOfStreetId = portraitMode ? R.id.movingMap0SideOfStreetInfo
                : R.id.movingMap0SideOfStreetInfoLandscape;

        TextView sideOfStreetView = (TextView) activity.findViewById(sideOfStreetId);
        if (sideOfStreetView.getVisibility() == View.VISIBLE)
        {
            sideOfStreetView.setVisibility(View.GONE);
        }

        int remainingDistance;
        int timeToDestination;

        boolean isWaypointMode = activity.getIntent().getBooleanExtra(MovingMapStateKey.isWaypointMode.name(), false);
        if (isWaypointMode)
        {
            remainingDistance = navGuidanceInfo.remainingTime;
            remainingDistance += activity.getIntent().getIntExtra(MovingMapStateKey.stop2DestDistance.name(), 0);
            timeToDestination = navGuidanceInfo.exitNumber;
            timeToDestination += activity.getIntent().getIntExtra(MovingMapStateKey.stop2DestTime.name(), 0);
        }
        else
        {
            remainingDistance = navGuidanceInfo.remainingTime;
            timeToDestination = navGuidanceInfo.exitNumber;
        }

        // A true isStartNewRoute stops the cached route-plan ETA from replacing the live time
        // below.
        boolean isStartNewRoute = activity.getIntent().getBooleanExtra(MovingMapStateKey.isStartNewRoute.name(), false);

        if (portraitMode)
        {
            TextView leftLengthView = (TextView) activity.findViewById(R.id.leftLength);
            TextView arriveTimeView = (TextView) activity.findViewById(R.id.arriveTime);
            TextView leftTimeView = (TextView) activity.findViewById(R.id.leftTime);

            // The formatted distance is applied only when it contains a space; otherwise the
            // previous text stays.
            if (navGuidanceInfo.isFinal || etaCycle == 0)
            {
                DistanceFormatter formatter = DefaultDistanceFormatter.INSTANCE;
                String formatLength =  formatter.formatDistance(activity.getApplication(), remainingDistance, UserSettings.getInstance().getUnitsType());
                int spaceIndex = formatLength.indexOf(" ");
                if (spaceIndex != -1)
                {
                    leftLengthView.setText(formatLength.trim());
                }
            }

            if (navGuidanceInfo.isFinal || etaCycle == 5)
            {
                // The cached etaInRoutePlan value replaces the live time when the event is final
                // or fewer than etaCycleLimit ticks have passed. It is used as seconds, like
                // exitNumber. A new route, or a cache of 0 or missing, keeps the live time. Per
                // the tick trace, this covers the first two cycle-5 refreshes after a reset.
                if(navGuidanceInfo.isFinal || etaCycleTicks < etaCycleLimit){
                    if(!isStartNewRoute){
                        long etaCacheValue = activity.getIntent().getLongExtra(MovingMapStateKey.etaInRoutePlan.name(), 0);
                        if (etaCacheValue > 0){
                            timeToDestination = (int) etaCacheValue;
                        }
                    }
                }


                // Both strings come from the same seconds value: the arrival clock time is now
                // plus that value, and the time left is its duration.
                String arriveTime = DefaultDistanceFormatter.INSTANCE.formatTime(System.currentTimeMillis() + timeToDestination * 1000).trim();
                String leftTime = DefaultDistanceFormatter.INSTANCE.formatDuration(timeToDestination * 1000).toString();

                SpannableString arriveSpan = new SpannableString(arriveTime + " " + activity.getResources().getString(R.string.arrivalLabel));
                int index = arriveTime.indexOf(" ");
                if (index != -1)
                {
                    arriveSpan.setSpan(new RelativeSizeSpan(0.6f), index, arriveSpan.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }


                arriveTimeView.setText(arriveSpan);
                leftTime = leftTime.trim();
                leftTimeView.setText(leftTime);
            }

            // The divider shows only when both the time-left and distance texts are non-empty.
            if (!TextUtils.isEmpty(leftTimeView.getText()) && !TextUtils.isEmpty(leftLengthView.getText()))
            {
                activity.findViewById(R.id.divideLabelPortrait).setVisibility(View.VISIBLE);
            }
            else
            {
                activity.findViewById(R.id.divideLabelPortrait).setVisibility(View.GONE);
            }
        }
        else
        {
            TextView leftLengthView = (TextView) activity.findViewById(R.id.leftLengthLandscape);
            TextView arriveTimeView = (TextView) activity.findViewById(R.id.arriveTimeLandscape);
            TextView leftTimeView = (TextView) activity.findViewById(R.id.leftTimeLandscape);

            // Landscape checks etaCycle 0 first and reaches the time branch only otherwise. At
            // cycle 0, an isFinal event therefore updates distance but not time here, unlike
            // portrait.
            if (etaCycle == 0)
            {
                String length = DefaultDistanceFormatter.INSTANCE.formatDistance(activity.getApplication(), remainingDistance, UserSettings.getInstance().getUnitsType());
                int spaceIndex = length.indexOf(" ");
                if (spaceIndex != -1)
                {
                    leftLengthView.setText(length.trim());
                }
            }
            else
            {
                if (navGuidanceInfo.isFinal || etaCycle == 5)
                {
                    if(navGuidanceInfo.isFinal || etaCycleTicks < etaCycleLimit){
                        if(!isStartNewRoute){
                            long etaCacheValue = activity.getIntent().getLongExtra(MovingMapStateKey.etaInRoutePlan.name(), 0);
                            if (etaCacheValue > 0){
                                timeToDestination = (int) etaCacheValue;
                            }
                        }
                    }


                    String arriveTime = DefaultDistanceFormatter.INSTANCE.formatTime(System.currentTimeMillis() + timeToDestination * 1000).trim();
                    String leftTime = DefaultDistanceFormatter.INSTANCE.formatDuration(timeToDestination * 1000).toString();
                    SpannableString arriveSpan = new SpannableString(arriveTime + " " + activity.getResources().getString(R.string.arrivalLabel));
                    int spaceIndex = arriveTime.indexOf(" ");
                    if (spaceIndex != -1)
                    {
                        arriveSpan.setSpan(new RelativeSizeSpan(0.6f), spaceIndex, arriveSpan.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }

                    arriveTimeView.setText(arriveSpan);
                    leftTime = leftTime.trim();
                    leftTimeView.setText(leftTime);
                }
            }

            if (!TextUtils.isEmpty(leftTimeView.getText()) && !TextUtils.isEmpty(leftLengthView.getText()))
            {
                activity.findViewById(R.id.divideLabel).setVisibility(View.VISIBLE);
            }
            else
            {
                activity.findViewById(R.id.divideLabel).setVisibility(View.GONE);
            }
        }
    }



    /**
     * Draws either the lane strip or the tight-street sign row inside the turn-and-lane container.
     * laneInfos must not be null, since size() is called on it. With lanes and the setting on, the
     * sign bar shows when signTurnType is set. Without lanes, the sign turn icon and destination
     * name show, or the container hides when there is no sign turn.
     */
    private void updateLaneAssistance(NavGuidanceInfoEvent event)
    {
        View mov0IconLaneAssistView = activity.findViewById(R.id.movingMap0LaneAssistanceSeperator);
        View movingMap0TurnAndLaneContainer = activity.findViewById(R.id.movingMap0TurnAndLaneContainer);
        View movingMap0TurnBar = activity.findViewById(R.id.movingMap0TurnBar);
        LinearLayout movingMap0LaneAssistanceContainer = (LinearLayout) activity.findViewById(R.id.movingMap0LaneAssistanceContainer);
        ImageView icon = (ImageView) movingMap0TurnAndLaneContainer.findViewById(R.id.movingMap0TurnTightIconView);

        TextView streetname;
        TextView topView;
        if (activity.isPortrait())
        {
            streetname = (TextView) activity.findViewById(R.id.movingMap0TurnTightStreetNamePortraitView);
            topView = (TextView) activity.findViewById(R.id.movingMap0TurnTightStreetToward);
        }
        else
        {
            streetname = (TextView) activity.findViewById(R.id.movingMap0TurnTightStreetNameViewLandscape);
            topView = (TextView) activity.findViewById(R.id.movingMap0TurnTightStreetTowardLandscape);
        }
        ArrayList<LaneInfo> laneInfos = event.laneInfos;
        int count = laneInfos.size();
        if (count > 0 && showLaneAssistance)
        {
            movingMap0TurnAndLaneContainer.setVisibility(View.VISIBLE);
            if (event.signTurnType != null)
            {
                movingMap0TurnBar.setVisibility(View.VISIBLE);
                icon.setImageResource(NavTurnHelper.getDestinationIconRes(event.signTurnType));
            }

            else
            {
                movingMap0TurnBar.setVisibility(View.GONE);
            }

            streetname.setVisibility(View.GONE);
            topView.setVisibility(View.GONE);
            mov0IconLaneAssistView.setVisibility(View.VISIBLE);
            // Lane images are rebuilt on every event; removeAllViews drops the previous event's
            // images first.
            movingMap0LaneAssistanceContainer.removeAllViews();
            movingMap0LaneAssistanceContainer.setVisibility(View.VISIBLE);

            for (int k = 0; k < count; k++)
            {
                LaneInfo laneInfo = laneInfos.get(k);

                ImageView imageView = new ImageView(this.activity);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(activity.getResources().getDimensionPixelOffset(R.dimen.movingMap0LaneAssistImageWidth), activity.getResources().getDimensionPixelOffset(R.dimen.movingMap0LaneAssistImageHeight)));

                int res = -1;

                LanePattern pattern = laneInfo.pattern;
                HighlightType highlight = laneInfo.highlight;
                // Each lane's pattern picks a focused drawable when its highlight matches the
                // pattern's direction, and an unfocused one otherwise. Combined patterns choose
                // between two focused icons by a CONTINUE or side highlight, falling back to the
                // ahead-unfocused icon. Unlisted patterns yield -1 and add no image, so the strip
                // can have fewer images than lanes.
                switch (pattern)
                {
                    case LP_CONTINUE:
                        if (highlight.value() == HighlightType.HIGHLIGHT_CONTINUE.value())
                            res = R.drawable.nav_lane_assist_ahead_focused;
                        else
                            res = R.drawable.nav_lane_assist_ahead_unfocused;
                        break;

                    case LP_LEFT:
                        if (highlight.value() == HighlightType.HIGHLIGHT_LEFT.value())
                            res = R.drawable.nav_lane_assist_left_turn_focused;
                        else
                            res = R.drawable.nav_lane_assist_left_turn_unfocused;
                        break;

                    case LP_RIGHT:
                        if (highlight.value() == HighlightType.HIGHLIGHT_RIGHT.value())
                            res = R.drawable.nav_lane_assist_right_turn_focused;
                        else
                            res = R.drawable.nav_lane_assist_right_turn_unfocused;
                        break;

                    case LP_LEFT_UTURN:
                        if (highlight.value() == HighlightType.HIGHLIGHT_LEFT_UTURN.value())
                            res = R.drawable.nav_lane_assist_u_turn_left_focused;
                        else
                            res = R.drawable.nav_lane_assist_u_turn_left_unfocused;
                        break;
                    case LP_RIGHT_UTURN:
                        if (highlight.value() == HighlightType.HIGHLIGHT_RIGHT_UTURN.value())
                            res = R.drawable.nav_lane_assist_u_turn_right_focused;
                        else
                            res = R.drawable.nav_lane_assist_u_turn_right_unfocused;
                        break;

                    case LP_CONTINUE_AND_LEFT:
                        if (highlight.value() == HighlightType.HIGHLIGHT_CONTINUE.value())
                            res = R.drawable.nav_lane_assist_icon_continueleft_prefer_left_onroute_focused;
                        else if (highlight.value() == HighlightType.HIGHLIGHT_LEFT.value())
                            res = R.drawable.nav_lane_assist_icon_continueleft_prefer_ahead_onroute_focused;
                        else
                            res = R.drawable.nav_lane_assist_ahead_unfocused;
                        break;

                    case LP_CONTINUE_AND_RIGHT:
                        if (highlight.value() == HighlightType.HIGHLIGHT_CONTINUE.value())
                            res = R.drawable.nav_lane_assist_icon_continueright_prefer_right_onroute_focused;
                        else if (highlight.value() == HighlightType.HIGHLIGHT_RIGHT.value())
                            res = R.drawable.nav_lane_assist_icon_continueright_prefer_ahead_onroute_focused;
                        else
                            res = R.drawable.nav_lane_assist_ahead_unfocused;
                        break;

                    case LP_NONE:
                        res = R.drawable.nav_lane_assist_ahead_unfocused;
                        break;

                    default:
                        res = -1;
                        break;
                }

                if (res != -1)
                {
                    imageView.setImageResource(res);
                    movingMap0LaneAssistanceContainer.addView(imageView);
                }
            }
        }
        else
        {
            if (event.signTurnType != null)
            {
                mov0IconLaneAssistView.setVisibility(View.GONE);
                movingMap0LaneAssistanceContainer.setVisibility(View.GONE);
                icon.setImageResource(NavTurnHelper.getDestinationIconRes(event.signTurnType));
                // A null destination name is shown as an empty string.
                streetname.setText(event.destinationName == null ? "" : event.destinationName);
                streetname.setVisibility(View.VISIBLE);
                topView.setVisibility(View.VISIBLE);

                // Follows the same scroll rule as the turn title, but with its own animator and
                // flag.
                int measuredWidth = measureTextWidth(streetname);
                boolean portrait = activity.isPortrait();
                int titleViewId = portrait ? R.id.movingMap0TurnTightStreetNamePortraitView
                        : R.id.movingMap0TurnTightStreetNameViewLandscape;

                View titleView = activity.findViewById(titleViewId);
                boolean longTitle = measuredWidth > (titleView).getWidth();

                if (longTitle)
                {
                    if (!tightStreetScrolling)
                    {
                        long scrollTitleDuration = 6000l;
                        tightStreetScrollAnimator = ObjectAnimator.ofInt(streetname, "scrollX",
                                        0, measureTextWidth(streetname)).setDuration(scrollTitleDuration);

                        tightStreetScrollAnimator.setRepeatMode(ValueAnimator.RESTART);
                        tightStreetScrollAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        tightStreetScrollAnimator.start();
                        tightStreetScrolling = true;
                    }
                }
                else if (tightStreetScrolling)
                {
                    tightStreetScrollAnimator.cancel();
                    tightStreetScrolling = false;
                    streetname.scrollTo(0,0);
                }
                streetname.setVisibility(View.VISIBLE);
                movingMap0TurnBar.setVisibility(View.VISIBLE);
                movingMap0TurnAndLaneContainer.setVisibility(View.VISIBLE);
            }
            else
            {
                // With neither lanes nor a sign turn, the container and both tight-street labels
                // hide.
                movingMap0TurnAndLaneContainer.setVisibility(View.GONE);
                streetname.setVisibility(View.GONE);
                topView.setVisibility(View.GONE);
            }
        }
    }


}
