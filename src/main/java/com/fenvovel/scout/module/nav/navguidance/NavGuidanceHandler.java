/*
 * Turns each position indicator from the positioning engine into voice prompts, traffic and camera
 * alerts, speed warnings, UI updates and reroute requests, and handles the background jobs that
 * come back for map tiles and reroutes. onIndicatorUpdated is the main path. It drops
 * near-duplicate fixes and finds the nearest qualifying incident and camera ahead. It then fires
 * info, prepare and action turn prompts using per-segment flags held by NavGuidanceManager, and
 * starts a reroute through handlePathDeviation when the fix is deviated. requestTiles and
 * handlePathDeviation submit NavJobs with this handler as listener, so their results arrive in
 * onJobFinished, which stores tiles or installs the new route. State carried between updates (last
 * fixes, announced keys, pending flags) is cleared by reset.
 */
package com.fenvovel.scout.module.nav.navguidance;

import android.location.Location;
import android.location.LocationManager;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.core.media.AudioPlayer;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.map.vo.Edge;
import com.fenvovel.map.vo.GuidanceSegment;
import com.fenvovel.map.vo.TrafficIncident;
import com.fenvovel.map.vo.TurnType;
import com.fenvovel.positionengine.api.IndicatorCallback;
import com.fenvovel.positionengine.api.NavIndicator;
import com.fenvovel.positionengine.api.NavStatus;
import com.fenvovel.positionengine.api.NavMode;
import com.fenvovel.scout.config.lib.NavThresholds;
import com.fenvovel.scout.module.nav.DestinationType;
import com.fenvovel.scout.module.nav.navguidance.event.NavGuidanceVoiceEvent;
import com.fenvovel.scout.module.nav.navguidance.event.VoiceEventType;
import com.fenvovel.scout.module.nav.navguidance.traffic.JobListener;
import com.fenvovel.scout.module.nav.navguidance.traffic.NavJob;
import com.fenvovel.scout.module.nav.navguidance.traffic.NavJobFactory;
import com.fenvovel.scout.module.nav.navguidance.traffic.RouteDeviationJob;
import com.fenvovel.scout.module.nav.navguidance.traffic.TileData;
import com.fenvovel.scout.module.nav.navguidance.traffic.TileRequestJob;
import com.fenvovel.scout.service.module.entity.vo.Entity;

/**
 * Acts as both the position-engine callback and the job listener, so one instance sees every
 * indicator and every finished tile or reroute job. The state in the fields below is read and
 * written by both paths.
 */
public final class NavGuidanceHandler implements IndicatorCallback, JobListener {

    /**
     * Counts finished route-deviation jobs, whether or not they produced a route.
     * handlePathDeviation passes it into each new reroute job, and reset leaves it unchanged.
     */
    int routeChangeCount;
    /**
     * Route index of the last fix that triggered a newPath event. A different pos.routeIndex is
     * what marks a route change in onIndicatorUpdated; reset sets it to 0.
     */
    private int lastRouteId;
    private GuidanceResourceListener incidentTracker;
    public IncidentDistanceCalculator alertState;
    NavGuidanceAudio speedWarningState;
    private GuidanceInfoBuilder segmentHelper;
    /**
     * Tile request counter that cycles 1 to 5 in requestTiles; 0 means no request has gone out
     * since the last reset or resetTileRequests.
     */
    private int requestSequence;
    /**
     * The navLocation and time of the last tile request, used by requestTiles to skip repeats from
     * nearly the same spot within 5 seconds.
     */
    private Location lastReportedLocation;
    private long lastReportedTime;
    /**
     * Raw fix and time of the last indicator that was processed, used to drop near-duplicate fixes
     * at the top of onIndicatorUpdated.
     */
    private Location lastLocation;
    private long lastLocationTime;
    /**
     * True from reset until the first active update finishes, and handed to
     * GuidanceInfoBuilder.update so it can tell the first update apart. An update that returns
     * early as a duplicate leaves it set.
     */
    private boolean firstUpdate;
    /**
     * Time of the last newPath event or deviation start. Both of those, and a new deviation, wait
     * until more than 5 seconds have passed since it.
     */
    private long lastVoiceTime;
    /**
     * Set when a reroute job is started and cleared only when a RouteDeviationJob finishes, so at
     * most one deviation request is outstanding.
     */
    private boolean deviationPending;
    private Location lastDeviationLocation;
    /**
     * Ensures a failed reroute is announced once. It is cleared again only when a reroute succeeds
     * or reset runs.
     */
    private boolean deviationFailedReported;
    /**
     * Most recent indicator. It supplies segment fields while a prompt is pending, the location
     * for tile requests, and the location for the newRoute event.
     */
    NavIndicator lastPosition;

    public NavGuidanceHandler() {
        incidentTracker = new GuidanceResourceListener();
        alertState = new IncidentDistanceCalculator();
        speedWarningState = new NavGuidanceAudio();
        segmentHelper = new GuidanceInfoBuilder();
    }

    /**
     * Returns per-session state to its starting values: tile sequence, route id, dedupe fix, the
     * tracker, the incident search results and the speed-warning state. Clearing lastTrafficKey
     * and lastCameraKey lets incidents and cameras that were already announced be announced again.
     */
    final void reset() {
        requestSequence = 0;
        lastPosition = null;
        lastRouteId = 0;
        deviationPending = false;
        firstUpdate = true;
        lastLocation = null;
        lastLocationTime = 0;

        incidentTracker.reset();
        final IncidentDistanceCalculator calculator = alertState;
        calculator.trafficIncident = null;
        calculator.cameraIncident = null;
        calculator.trafficDistance = 0;
        calculator.cameraDistance = 0;
        calculator.incidentCount = 0;
        // Called after the calculator fields are written, the same order used at the end of the
        // incident search in onIndicatorUpdated.
        calculator.copyAliasesToFields();
        final NavGuidanceAudio warningState = speedWarningState;
        warningState.lastTrafficKey = "";
        warningState.lastCameraKey = "";
        warningState.trafficLevelTime = 0L;
        warningState.prepPending = false;
        warningState.speedWarningPending = false;
        warningState.warnedSpeed = 0;
        // A next-segment index of -1 differs from any real segment index, so the first next
        // segment seen always clears prepPending.
        warningState.lastNextSegmentIndex = -1;
        deviationFailedReported = false;
    }

    /*
    ------------------------------------------------------------------------------------------------------
    IndicatorCallback implementation
    This is where all audio and UI alerts are dispatched.
    ------------------------------------------------------------------------------------------------------
    */
    @Override
    public final void onIndicator(NavIndicator pos) {
        // Forwards to onIndicatorUpdated so both callback entry points behave the same.
        onIndicatorUpdated(pos);
    }

    @Override
    public final void onIndicatorUpdated(NavIndicator pos) {
        // While NavGuidanceManager has a prompt pending, the new indicator takes the previous
        // indicator's next segment, segment index and current segment. Segment progress therefore
        // stays where it was until the pending prompt clears.
        if (NavGuidanceManager.getInstance().promptPending && lastPosition != null) {
            pos.nextSegment = lastPosition.nextSegment;
            pos.segmentIndex = lastPosition.segmentIndex;
            pos.currentSegment = lastPosition.currentSegment;
        }
        int j;
        lastPosition = pos;
        // j first marks whether guidance applies: 1 when the manager is inactive or the mode is
        // not ON_ROUTE, in which case the whole body is skipped and no UI update is made. Below, j
        // is reused for the shouldPrepareAudio result.
        if (!NavGuidanceManager.getInstance().isActive() || pos.navMode != NavMode.ON_ROUTE) {
            j = 1;
        } else {
            j = 0;
        }
        if (j == 0) {
            // Falls back to the first segment so the speed and distance helpers below always get a
            // segment.
            if (pos.currentSegment == null) pos.currentSegment = pos.getSegment(0);

            // skip locations within about a meter of the last one that are less than 5 seconds old
            if (pos.rawLocation != null) {
                // Latitude and longitude are in degrees, so 0.000009 in both is the roughly
                // one-metre box in the comment above. A fix inside that box and within 5000 ms of
                // the last accepted one is ignored. Any other fix becomes the new reference.
                if (lastLocation != null &&
                        Math.abs(lastLocation.getLatitude() - pos.rawLocation.getLatitude()) < .000009 &&
                        Math.abs(lastLocation.getLongitude() - pos.rawLocation.getLongitude()) < .000009 &&
                        (System.currentTimeMillis() - lastLocationTime) < 5000) {
                    return;
                } else {
                    lastLocation = pos.rawLocation;
                    lastLocationTime = System.currentTimeMillis();
                }
            }

            // computeAverageSpeed returns distance over time for the segment's edges. Multiplying
            // by 3.6 and dividing by 1.60934 are the standard metres-per-second to km/h and km to
            // mile factors, which gives the mph value that the threshold bands use. For example,
            // 20 gives 72 km/h and about 44.7 mph, which falls in the mph_35_45 band.
            double d = (computeAverageSpeed(pos.currentSegment) * 3.6) / 1.60934;
            // Distance left on the current segment from the indicator's edge index and distance
            // along that edge. It is used as the info-prompt target on segments after the first.
            int j2 = GuidanceHelper.getRemainingDistance(pos.currentSegment, pos.edgeIndex, pos.distToEdge);

            // From here on, j holds whether the next segment is short enough that prepare audio
            // should be handled differently. It is passed as j == 1 to every turn event and to the
            // UI update.
            if (shouldPrepareAudio(pos.currentSegment, pos.nextSegment, d)) {
                j = 1;
            } else {
                j = 0;
            }

            // Fixes lying within 1e-10 degrees of 0,0 on both axes, or with no raw location, skip
            // all alert and deviation logic and only refresh the UI and incident tracker in the
            // else branch.
            if (pos.rawLocation != null && (Math.abs(pos.rawLocation.getLatitude()) > 0.0000000001 ||
                    Math.abs(pos.rawLocation.getLongitude()) > 0.0000000001)) {
                // A route index different from the last announced one means a new path. The event
                // waits until more than 5 seconds have passed since the last voice event and until
                // no prompt is pending. A later fix repeats the check, so the newPath event is
                // deferred, not lost.
                if ((System.currentTimeMillis() - lastVoiceTime) > 5000.0f &&
                        lastRouteId != pos.routeIndex &&
                        !NavGuidanceManager.getInstance().promptPending) {
                    lastVoiceTime = System.currentTimeMillis();
                    NavGuidanceVoiceEvent ne = new NavGuidanceVoiceEvent(
                            pos.routeIndex,
                            pos.segmentIndex,
                            pos.edgeIndex,
                            pos.pointIndex);
                    ne.type = VoiceEventType.newPath;
                    ne.route = NavGuidanceManager.getInstance().route;
                    ne.setLocation(pos.rawLocation);
                    NavGuidanceManager.getInstance().dispatchEvent(ne);
                    final NavGuidanceManager m = NavGuidanceManager.getInstance();
                    // Clears every segment's prompt flags so the turns of the new path are
                    // announced from the start again.
                    for (int k = 0; k < m.segmentStates.size(); k++) {
                        m.segmentStates.valueAt(k).reached = false;
                        m.segmentStates.valueAt(k).announced = false;
                        m.segmentStates.valueAt(k).approaching = false;
                        m.segmentStates.valueAt(k).passed = false;
                    }
                    lastRouteId = pos.routeIndex;
                    incidentTracker.reset();
                }

                // find the nearest traffic incident and camera ahead on the route
                final IncidentDistanceCalculator calculator = alertState;
                final GuidanceResourceListener tracker = incidentTracker;
                boolean trafficFound = false;
                boolean cameraFound = false;
                int trafficDistance = -1;
                int cameraDistance = -1;
                // The route is searched only when the tracker holds near or far traffic, so with
                // no traffic both results stay not found and are cleared below.
                if (tracker.nearTrafficCount + tracker.farTrafficCount > 0) {
                    final int segmentCount = pos.getSegmentCount();
                    // Walks forward from the current segment to the end of the route. Only the
                    // current segment starts at the indicator's edge; later segments start at edge
                    // 0, so edges already passed are never searched.
                    for (int segIndex = pos.segmentIndex; segIndex < segmentCount; segIndex++) {
                        final GuidanceSegment segment = pos.getSegment(segIndex);
                        final int size = segment.edges.size();
                        int edgeIndex = (segIndex == pos.segmentIndex ? pos.edgeIndex : 0);
                        for (; edgeIndex < size; edgeIndex++) {
                            final Edge edge = segment.edges.get(edgeIndex);
                            if (edge.incidents != null) {
                                for (TrafficIncident incident : edge.incidents) {
                                    if (incident != null) {
                                        // Any incident whose severity value is below 3 can be the
                                        // traffic alert. The first one whose distance from
                                        // distanceTo is positive is kept, so incidents already
                                        // behind the position (distance 0 or less) are passed
                                        // over.
                                        if (!trafficFound && incident.severity.value() < 3) {
                                            trafficDistance = calculator.distanceTo(pos, incident.sequence);
                                            if (trafficDistance > 0) {
                                                calculator.trafficIncident = incident;
                                                trafficFound = true;
                                            }
                                        }
                                        // Cameras are matched on three incident type strings,
                                        // ignoring case. As with traffic, the first one ahead at a
                                        // positive distance is kept.
                                        if (!cameraFound && (incident.incidentType.equalsIgnoreCase("SPEED TRAP")
                                                || incident.incidentType.equalsIgnoreCase("SPEED CAMERA")
                                                || incident.incidentType.equalsIgnoreCase("TRAFFIC CAMERA"))) {
                                            cameraDistance = calculator.distanceTo(pos, incident.sequence);
                                            if (cameraDistance > 0) {
                                                calculator.cameraIncident = incident;
                                                cameraFound = true;
                                            }
                                        }
                                        // Once both a traffic incident and a camera are found, the
                                        // inner loop and then the segment loop end early.
                                        if (trafficFound && cameraFound) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        if (trafficFound && cameraFound) {
                            break;
                        }
                    }
                }

                // count the incidents ahead that are not cameras
                int incidentCount = 0;
                final int segmentCount = pos.getSegmentCount();
                for (int segIndex = pos.segmentIndex; segIndex < segmentCount; segIndex++) {
                    final GuidanceSegment segment = pos.getSegment(segIndex);
                    final int size = segment.edges.size();
                    int edgeIndex = (segIndex == pos.segmentIndex ? pos.edgeIndex : 0);
                    for (; edgeIndex < size; edgeIndex++) {
                        final Edge edge = segment.edges.get(edgeIndex);
                        if (edge.incidents != null) {
                            for (TrafficIncident incident : edge.incidents) {
                                if (incident != null && (incident.incidentType.equalsIgnoreCase("SPEED TRAP")
                                        || incident.incidentType.equalsIgnoreCase("TRAFFIC CAMERA")
                                        || incident.incidentType.equalsIgnoreCase("SPEED CAMERA"))) {
                                    continue;
                                }
                                incidentCount++;
                            }
                        }
                    }
                }
                calculator.incidentCount = incidentCount;
                // Not-found results are stored as a null incident with distance -1, which keeps
                // the distance checks below from firing.
                if (!trafficFound) {
                    calculator.trafficIncident = null;
                    calculator.trafficDistance = -1;
                } else {
                    calculator.trafficDistance = trafficDistance;
                }
                if (!cameraFound) {
                    calculator.cameraIncident = null;
                    calculator.cameraDistance = -1;
                } else {
                    calculator.cameraDistance = cameraDistance;
                }
                calculator.copyAliasesToFields();

                final NavGuidanceAudio warningState = speedWarningState;
                // The level from the manager is applied only when it differs from the stored one.
                // A new level of 2 is applied at once; any other change waits until 30000 ms have
                // passed since the last change. For example, going from 2 back to 1 only 10 s
                // after the switch to 2 is ignored until 30 s have passed.
                final int trafficLevel = NavGuidanceManager.getInstance().gpsLevel;
                if (warningState.trafficLevel != trafficLevel
                        && (System.currentTimeMillis() - warningState.trafficLevelTime > 30000L || trafficLevel == 2)) {
                    warningState.trafficLevel = trafficLevel;
                    warningState.trafficLevelTime = System.currentTimeMillis();
                    if (warningState.trafficLevel == 2) {
                        NavGuidanceAudio.updateTrafficLevelHigh(pos);
                    } else {
                        NavGuidanceAudio.updateTrafficLevelNormal(pos);
                    }
                }

                // Turn, incident, camera and speed alerts run only when the fix is on track or has
                // status ADI; a deviated fix goes straight to the UI update and deviation
                // handling.
                if (pos.status == NavStatus.NAV_STATUS_ON_TRACK ||
                        pos.status == NavStatus.NAV_STATUS_ADI) {
                    // moving forward
                    final NavGuidanceManager m = NavGuidanceManager.getInstance();
                    final SegmentState segmentState = m.getSegmentState(pos.currentSegment.index);
                    final GuidanceSegment current = pos.currentSegment;

                    // traffic incident alert
                    final TrafficIncident incident = calculator.trafficIncident;
                    // The dedupe key is the first traffic id if it has non-blank text, else the
                    // first edge id. An incident with neither gets no key and is never announced.
                    String incidentKey = null;
                    if (incident != null) {
                        if (incident.trafficIds.size() > 0 && incident.trafficIds.get(0).trim().length() > 0) {
                            incidentKey = incident.trafficIds.get(0);
                        } else if (incident.edgeIds.size() > 0 && incident.edgeIds.get(0).trim().length() > 0) {
                            incidentKey = incident.edgeIds.get(0);
                        }
                    }
                    // An incident is new only when its type is in the alert list and its key
                    // differs, ignoring case, from the last one announced, so each incident is
                    // spoken once.
                    final boolean newIncident = incidentKey != null
                            && NavGuidanceAudio.alertIncidentTypes.contains(incident.incidentType)
                            && !incidentKey.equalsIgnoreCase(warningState.lastTrafficKey);
                    // The distance must be strictly between 0 and 8000 in the units distanceTo
                    // returns.
                    if (incident != null && newIncident && calculator.trafficDistance < 8000
                            && calculator.trafficDistance > 0) {
                        String text = incident.description;
                        if (text == null || text.isEmpty()) {
                            text = incident.streetName;
                        }
                        // The key is recorded only when the description, or the street name if the
                        // description is empty, has speakable text. An incident without speakable
                        // text is checked again on the next fix instead of being marked as
                        // announced.
                        if (GuidanceAudioBuilder.hasSpeakableText(text, null, null)) {
                            warningState.lastTrafficKey = incidentKey;
                            NavGuidanceVoiceEvent ne = NavGuidanceAudio.createTrafficEvent(pos, incident.incidentType,
                                    calculator.trafficDistance, text, incident.secondCrossStreet);
                            ne.setIncident(incident);
                            ne.setDistance(calculator.trafficDistance);
                            ne.trafficAlert = true;
                            m.dispatchEvent(ne);
                        }
                    }

                    // camera alert
                    final TrafficIncident camera = calculator.cameraIncident;
                    // Only speed traps and speed cameras need speakable text. A traffic camera
                    // always passes the speakable check and is marked as not a speed camera in the
                    // event.
                    final boolean speedCamera = camera != null
                            && (camera.incidentType.equalsIgnoreCase("SPEED TRAP") || camera.incidentType.equalsIgnoreCase("SPEED CAMERA"));
                    boolean speakable;
                    if (speedCamera) {
                        String text = camera.description;
                        speakable = GuidanceAudioBuilder.hasSpeakableText(
                                text == null || text.isEmpty() ? camera.streetName : text, null, null);
                    } else {
                        speakable = true;
                    }
                    String cameraKey = null;
                    if (camera != null) {
                        if (camera.trafficIds.size() > 0 && camera.trafficIds.get(0).trim().length() > 0) {
                            cameraKey = camera.trafficIds.get(0);
                        } else if (camera.edgeIds.size() > 0 && camera.edgeIds.get(0).trim().length() > 0) {
                            cameraKey = camera.edgeIds.get(0);
                        }
                    }
                    final boolean newCamera = cameraKey != null && !warningState.lastCameraKey.equalsIgnoreCase(cameraKey);
                    // The camera alert needs a new key and a distance under 310. The distance is
                    // always positive here, because a camera is kept only when its distance is
                    // above 0.
                    if (camera != null && newCamera && calculator.cameraDistance < 310 && speakable) {
                        warningState.lastCameraKey = cameraKey;
                        NavGuidanceVoiceEvent ne = NavGuidanceAudio.createCameraEvent(pos, calculator.cameraDistance,
                                speedCamera);
                        ne.setIncident(camera);
                        ne.setDistance(calculator.cameraDistance);
                        m.dispatchEvent(ne);
                    }

                    if (pos.status == NavStatus.NAV_STATUS_ON_TRACK) {
                        // normal alerts are dispatched from here
                        final double targetTime = (pos.segmentIndex == 0 ?
                                NavThresholds.getInstance().getThreshold("minThresholdsForNoAudioAfterTurn", "mph_55_1000") * 10
                                : (double) j2);
                        final boolean prevSeg = (pos.segmentIndex == 0);

                        NavGuidanceVoiceEvent ne = null;
                        // Each segment has three prompts in order: info sets announced, prepare
                        // sets approaching, and action sets reached. Because each later stage
                        // needs ne to still be null, at most one turn prompt comes from a single
                        // fix.
                        if (segmentState != null) {
                            final int distanceToTurn = pos.distToTurn;
                            if (GuidanceAudioBuilder.isSilentTurn(pos.currentSegment.turnType)) {
                                // skip this turn
                            } else if (!segmentState.announced && !segmentState.approaching && !segmentState.reached
                                    && NavGuidanceAudio.shouldPlayInfo(distanceToTurn, d, targetTime)) {
                                segmentState.announced = true;   // mark info alert fired
                                ne = NavGuidanceAudio.createTurnEvent(pos, VoiceEventType.info, j == 1);
                            }

                            // prepare prompt
                            if (null == ne && !GuidanceAudioBuilder.isSilentTurn(pos.currentSegment.turnType)
                                    && !segmentState.approaching && !segmentState.reached) {
                                // Prepare runs once, only before approaching or reached is set,
                                // and shouldPlayPrepare is told whether info has already played.
                                if (NavGuidanceAudio.shouldPlayPrepare(distanceToTurn, d, segmentState.announced, targetTime, prevSeg)) {
                                    String rendering = null;
                                    String signText = null, signText2 = null;
                                    if (pos.nextSegment != null) {
                                        rendering = GuidanceHelper.getRenderingText(pos.currentSegment, pos.nextSegment);
                                        signText = GuidanceHelper.getSignText(pos.currentSegment);
                                        signText2 = GuidanceHelper.getSecondSignText(pos.currentSegment);
                                    } else {
                                        rendering = m.getDestinationName();
                                    }

                                    // Prepare needs speakable rendering or sign text, except when
                                    // there is no next segment. In that case the destination name
                                    // is the rendering and the prompt fires even without speakable
                                    // text.
                                    if (GuidanceAudioBuilder.hasSpeakableText(rendering, signText, signText2)
                                            || pos.nextSegment == null) {
                                        segmentState.approaching = true;
                                        ne = NavGuidanceAudio.createTurnEvent(pos, VoiceEventType.prepare, j == 1);
                                    }
                                }
                            }

                            // action prompt
                            if (null == ne && segmentState.segment != null) {
                                // No action prompt is given when the state's segment is a U-turn
                                // or the current turn type is silent.
                                if (segmentState.segment.turnType != TurnType.L2L_U_TURN
                                        && !GuidanceAudioBuilder.isSilentTurn(pos.currentSegment.turnType)) {
                                    boolean skip = false;
                                    if (GuidanceAudioBuilder.isSilentTurn(pos.currentSegment.turnType)) {
                                        String rendering = null;
                                        String signText = null, signText2 = null;
                                        if (pos.nextSegment != null) {
                                            rendering = GuidanceHelper.getRenderingText(pos.currentSegment, pos.nextSegment);
                                            signText = GuidanceHelper.getSignText(pos.currentSegment);
                                            signText2 = GuidanceHelper.getSecondSignText(pos.currentSegment);
                                        } else {
                                            rendering = m.getDestinationName();
                                        }

                                        if (!GuidanceAudioBuilder.hasSpeakableText(rendering, signText, signText2)) {
                                            // this alert will be skipped, no prompts to user
                                            skip = true;
                                        }
                                    }
                                    // The action prompt fires once per segment, when
                                    // shouldPlayAction accepts the distance to the turn and the
                                    // speed.
                                    if (!skip && !segmentState.reached
                                            && NavGuidanceAudio.shouldPlayAction(distanceToTurn, d)) {
                                        segmentState.reached = true;
                                        ne = NavGuidanceAudio.createTurnEvent(pos, VoiceEventType.action, j == 1);
                                    }
                                }
                            }
                        }
                        // Dispatched even when no stage fired, so on such fixes dispatchEvent gets
                        // null.
                        m.dispatchEvent(ne);
                    } else if (!NavGuidanceManager.getInstance().promptPending &&
                            pos.status == NavStatus.NAV_STATUS_ADI) {
                        // For ADI, a turn angle is taken from the current edge and point. When
                        // getTurnAngle returns -1 or less, the fixed code 43 is used instead of
                        // one from getTurnCode.
                        float f = NavGuidanceAudio.getTurnAngle(current,
                                pos.edgeIndex, pos.pointIndex);
                        NavGuidanceVoiceEvent ne = NavGuidanceAudio.createAdiEvent(pos,
                                segmentState, (f > -1 ? NavGuidanceAudio.getTurnCode(f)
                                : 43));
                        m.dispatchEvent(ne);
                    }

                    int speedLimit = 0;
                    // Speed checks run only when the indicator's edge index lies inside the
                    // current segment; otherwise no speed warning or overSpeed update happens on
                    // this fix.
                    if (pos.edgeIndex < pos.currentSegment.edges.size()) {
                        Edge edge = pos.currentSegment.edges.get(pos.edgeIndex);
                        if (edge != null) {
                            speedLimit = (int) edge.speedLimit;
                        }

                        Logger.log(LogPriority.warn, warningState.getClass(), "updateNextVoice Current Speed limit is ===  " + speedLimit);
                        int uplimit = GuidanceHelper.convertSpeedLimit(speedLimit);
                        // Audible speed warnings cover converted limits from 15 to 85 inclusive,
                        // and only limits with an entry in the threshold map. That map is built on
                        // first use.
                        if (uplimit >= 15 && uplimit <= 85) {
                            Logger.log(LogPriority.debug, warningState.getClass(), "Audible Warning::Current Speed Limit is " + uplimit);
                            if (null == warningState.speedThresholds) {
                                warningState.initSpeedThresholds();
                            }

                            if (warningState.speedThresholds.get(uplimit) != null) {
                                float upSpeed = warningState.speedThresholds.get(uplimit);
                                int currSpeed = GuidanceHelper.convertSpeed(pos.rawLocation.getSpeed());
                                Logger.log(LogPriority.debug, warningState.getClass(), "Audible Warning::the speed is " + currSpeed + ", and the should warning speed is " + upSpeed);
                                // A warning needs the converted current speed to be above the
                                // threshold for the limit, not just above the limit itself.
                                if (currSpeed > upSpeed) {
                                    int nextUplimit = 0;
                                    if (pos.nextSegment != null) {
                                        nextUplimit = GuidanceHelper.convertSpeedLimit((int) pos.nextSegment.edges.get(0).speedLimit);
                                        // prepPending is cleared each time the upcoming segment
                                        // changes, so the next segment's limit can be warned about
                                        // once per upcoming segment.
                                        if (warningState.lastNextSegmentIndex != pos.nextSegment.index) {
                                            warningState.lastNextSegmentIndex = pos.nextSegment.index;
                                            warningState.prepPending = false;
                                        }
                                    }

                                    if (!warningState.speedWarningPending) {
                                        Logger.log(LogPriority.debug, warningState.getClass(), "Audible Warning::NOT in 2 minutes");
                                        // Far from the turn (more than 100) the current limit is
                                        // warned about. Closer in, the next segment's limit is
                                        // warned about once, provided it is at least 15. For
                                        // example, with distToTurn 80, a next limit of 35 and
                                        // prepPending false, prepPending becomes true and 35 is
                                        // played, and later fixes do not repeat it until the next
                                        // segment changes.
                                        if (pos.distToTurn > 100) {
                                            warningState.playSpeedWarning(uplimit, pos);
                                        } else if (!warningState.prepPending && nextUplimit >= 15) {
                                            warningState.prepPending = true;
                                            warningState.playSpeedWarning(nextUplimit, pos);
                                        }
                                    } else {
                                        // While a speed warning is pending, only a limit different
                                        // from the one already warned about can trigger another
                                        // warning.
                                        if (warningState.warnedSpeed != uplimit) {
                                            Logger.log(LogPriority.debug, warningState.getClass(), "Audible Warning::In 2 minutes and the current Speed Limit is " + uplimit);
                                            if (pos.distToTurn > 100) {
                                                warningState.playSpeedWarning(uplimit, pos);
                                            } else if (!warningState.prepPending && nextUplimit >= 15) {
                                                warningState.prepPending = true;
                                                warningState.playSpeedWarning(nextUplimit, pos);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        int currSpeed = GuidanceHelper.convertSpeedLimit(speedLimit);
                        float fmCurrSpeed = GuidanceHelper.convertSpeed(pos.rawLocation.getSpeed());
                        // overSpeed tracks speed against the limit itself, with no threshold. It
                        // is set while the speed is above the limit and cleared at or below it.
                        // Limits under 10 leave the flag as it was.
                        if (currSpeed >= 10) {
                            if (fmCurrSpeed > currSpeed) {
                                if (!warningState.overSpeed) {
                                    warningState.overSpeed = true;
                                }
                            } else {
                                warningState.overSpeed = false;
                            }
                        }
                    }
                }
                // update UI data, regardless of mode
                GuidanceInfoBuilder.update(pos,
                        pos.navLocation, j == 1, alertState, firstUpdate, lastDeviationLocation);

                // route deviation
                final float mphSpeed = GuidanceHelper.convertSpeed(pos.rawLocation.getSpeed());
                // A reroute is considered only when deviated and the converted speed is above 2.5,
                // so a stopped or very slow deviated fix does nothing here.
                if ((pos.status == NavStatus.NAV_STATUS_DEVIATED) && (mphSpeed - 2.5 > 0)) {
                    final long timeNow = System.currentTimeMillis();
                    // don't deviate if voice is playing or there's a recent voice
                    if (!deviationPending && !NavGuidanceManager.getInstance().promptPending &&
                            (timeNow - lastVoiceTime) > 5000.0f) {
                        handlePathDeviation(pos);
                    }
                } else {
                    // stop the deviation task, if any
                    DeviationDetector g = NavGuidanceHolder.instance;
                    // Any non-deviated fix (or one that is too slow) stops a running deviation,
                    // and only then are incidents passed to the tracker.
                    g.stopDeviation();
                    incidentTracker.notifyIncidents(pos, alertState.trafficIncident, alertState.cameraIncident);
                }
            } else {
                // Without a usable raw location, only the UI and incident tracker are refreshed
                // from the last stored alert results.
                GuidanceInfoBuilder.update(pos,
                        pos.navLocation, j == 1, alertState, firstUpdate, lastDeviationLocation);
                incidentTracker.notifyIncidents(pos, alertState.trafficIncident, alertState.cameraIncident);
            }
            // Cleared only after a fix has been fully processed, so a fix dropped as a duplicate
            // keeps the first-update state for the next one.
            firstUpdate = false;
        }
    }

    /*
    ------------------------------------------------------------------------------------------------------
    Tile requests
    ------------------------------------------------------------------------------------------------------
    */

    @Override
    public final void onTileStatusChanged() {
        // Any tile status change triggers a new request, which requestTiles may still drop as a
        // duplicate.
        requestTiles();
    }

    @Override
    public final void requestTiles() {
        // should only report new location updates
        final Location curl = lastPosition == null ? null : lastPosition.navLocation;
        if (curl == null ||
                (lastReportedLocation != null &&
                        Math.abs(lastReportedLocation.getLatitude() - curl.getLatitude()) < .000009 &&
                        Math.abs(lastReportedLocation.getLongitude() - curl.getLongitude()) < .000009 &&
                        (System.currentTimeMillis() - lastReportedTime) < 5000)) { //5 second timeout
            return;
        }

        lastReportedLocation = curl;
        lastReportedTime = System.currentTimeMillis();
        // The sequence cycles 1 to 5. For example, after 5 the increment gives 6, which wraps back
        // to 1.
        requestSequence++;
        if (requestSequence > 5) {
            requestSequence = 1;
        }

        NavJobFactory.getInstance();
        final NavJob tileJob = NavJobFactory.createTileJob(
                curl.getLatitude(), curl.getLongitude(),
                requestSequence, NavGuidanceManager.getInstance().resourceMode);
        // Registering this handler as listener routes the finished TileRequestJob back to
        // onJobFinished.
        tileJob.listener = this;
        NavGuidanceManager.getInstance().submitJob(tileJob);
    }

    @Override
    public final void onNavigationUpdated() {
        // A navigation update restarts tile sequencing, so the next request uses sequence 1.
        resetTileRequests();
    }

    @Override
    public final void resetTileRequests() {
        requestSequence = 0;
    }

    @Override
    public final void onIndicator(final NavJob j) {
        // Forwards finished jobs to onJobFinished so both callback entry points behave the same.
        onJobFinished(j);
    }

    @Override
    public final void onJobFinished(final NavJob j) {
        if (j instanceof TileRequestJob) {
            final TileRequestJob trj = (TileRequestJob) j;
            // Every returned tile is handed to the manager with its id.
            for (final TileData tr : trj.tiles) {
                NavGuidanceManager.getInstance().addTile(tr.data, tr.tileId);
            }
        } else if (j instanceof RouteDeviationJob) {
            // handle reroute, if any
            final RouteDeviationJob rr = (RouteDeviationJob) j;
            // Any finished deviation job, successful or not, counts as a route change and frees
            // the next deviation request.
            routeChangeCount++;
            deviationPending = false;
            if (rr.deviationRoute != null) {
                deviationFailedReported = false;
                final NavGuidanceManager m = NavGuidanceManager.getInstance();
                // A new route replaces the manager's route. Queued priority and resource jobs are
                // cleared so work for the old route does not run, and prompt state, the deviation
                // holder and audio playback are all reset before the newRoute event goes out.
                m.route = rr.deviationRoute;
                m.priorityExecutor.getQueue().clear();
                m.resourceExecutor.getQueue().clear();
                m.promptPending = false;
                NavGuidanceHolder.instance.reset();
                AudioPlayer.getInstance().stop();
                final NavGuidanceVoiceEvent ne = new NavGuidanceVoiceEvent(0, 0, 0, 0);
                ne.type = VoiceEventType.newRoute;
                if (lastPosition != null) {
                    ne.setLocation(lastPosition.rawLocation);
                }
                ne.route = rr.deviationRoute;
                NavGuidanceManager.getInstance().dispatchEvent(ne);
            } else if (rr.failed && !deviationFailedReported) {
                deviationFailedReported = true;
                // generate an event for this!
                final NavGuidanceVoiceEvent ne = new NavGuidanceVoiceEvent(0, 0, 0, 0);
                ne.type = VoiceEventType.deviationFailed;
                NavGuidanceManager.getInstance().dispatchEvent(ne);
            }
        }
    }

    /*
    ------------------------------------------------------------------------------------------------------
    Helpers
    ------------------------------------------------------------------------------------------------------
    */

    static double computeAverageSpeed(GuidanceSegment seg) {
        double speed = 0, dist = 0, time = 0;
        if (seg != null &&
                seg.edges != null) {
            int c = seg.edges.size();
            if (c > 0) {
                for (int i = 0; i < c; i++) {
                    final Edge ei = seg.edges.get(i);
                    time += (ei.length / ei.speed);
                    dist += ei.length;
                }
                if (time > 0) {
                    speed = dist / time;
                }
            }
        }
        return speed;
    }

    /**
     * Picks the threshold band from d in mph (25, 35, 45, 55, then above). It returns true when
     * the band's prep-audio threshold is greater than the next segment's length minus the band's
     * no-audio-after-turn threshold. For example, d = 30 uses mph_25_35. Without a next segment it
     * returns false.
     */
    static boolean shouldPrepareAudio(GuidanceSegment current, GuidanceSegment next, double d) {
        // not applied when the current segment is a U-turn
        boolean returnVal = false;
        if (next != null &&
                (current == null || current.turnType != TurnType.L2L_U_TURN)) {
            double distGreaterThan = next.lengthInMeter;
            if (d <= 25.0) {
                if (NavThresholds.getInstance().getThreshold("minThresholdsForPrepAudio", "mph_00_25") >
                        (distGreaterThan - NavThresholds.getInstance().getThreshold("minThresholdsForNoAudioAfterTurn", "mph_00_25"))) {
                    returnVal = true;
                }
            } else if (d <= 35.0) {
                if (NavThresholds.getInstance().getThreshold("minThresholdsForPrepAudio", "mph_25_35") >
                        (distGreaterThan - NavThresholds.getInstance().getThreshold("minThresholdsForNoAudioAfterTurn", "mph_25_35"))) {
                    returnVal = true;
                }
            } else if (d <= 45.0) {
                if (NavThresholds.getInstance().getThreshold("minThresholdsForPrepAudio", "mph_35_45") >
                        (distGreaterThan - NavThresholds.getInstance().getThreshold("minThresholdsForNoAudioAfterTurn", "mph_35_45"))) {
                    returnVal = true;
                }
            } else if (d <= 55.0) {
                if (NavThresholds.getInstance().getThreshold("minThresholdsForPrepAudio", "mph_45_55") >
                        (distGreaterThan - NavThresholds.getInstance().getThreshold("minThresholdsForNoAudioAfterTurn", "mph_45_55"))) {
                    returnVal = true;
                }
            } else {
                if (NavThresholds.getInstance().getThreshold("minThresholdsForPrepAudio", "mph_55_1000") >
                        (distGreaterThan - NavThresholds.getInstance().getThreshold("minThresholdsForNoAudioAfterTurn", "mph_55_1000"))) {
                    returnVal = true;
                }
            }
        }
        return returnVal;
    }

    /**
     * Stamping lastVoiceTime and setting deviationPending here hold off newPath events and further
     * deviations until the job returns and 5 s have passed.
     */
    private void handlePathDeviation(final NavIndicator pos) {
        lastVoiceTime = System.currentTimeMillis();
        deviationPending = true;
        // The reroute starts from the engine's navLocation when it has one, otherwise from the raw
        // fix, and that origin is kept for the UI.
        Location deviationOrigin = (pos.navLocation != null ? pos.navLocation : pos.rawLocation);
        lastDeviationLocation = deviationOrigin;
        Entity dest = NavGuidanceManager.getInstance().destination;
        // The reroute end is the manager's destination location, copied into an Android Location.
        final LatLon dl = dest.location;
        final Location reroutedEnd = new Location(LocationManager.GPS_PROVIDER);
        reroutedEnd.setLatitude(dl.lat);
        reroutedEnd.setLongitude(dl.lon);

        final Location firstPoint = new Location(LocationManager.GPS_PROVIDER);
        // firstPoint gets the first point of the route's first edge only when there is more than
        // one segment and segment 0 has more than one edge; otherwise it is passed on without
        // coordinates set.
        if (pos != null && pos.getSegmentCount() > 1) {
            final GuidanceSegment seg = pos.getSegment(0);
            if (seg != null && seg.edges != null && seg.edges.size() > 1) {
                final Edge e = seg.edges.get(0);
                if (e != null && e.points != null && e.points.size() > 0) {
                    final LatLon loc = e.points.get(0);
                    firstPoint.setLatitude(loc.lat);
                    firstPoint.setLongitude(loc.lon);
                }
            }
        }
        final int distanceRemaining = pos.distToDest;
        final DestinationType destType = NavGuidanceManager.getInstance().navHost;
        NavJobFactory.getInstance();
        // The job carries the origin, destination, route change count, remaining distance, current
        // route, segment and edge indexes, and destination type. It is created with this handler
        // as listener, so its result returns to onJobFinished.
        final NavJob deviateJob = NavJobFactory.createRerouteJob(
                deviationOrigin, dest, routeChangeCount,
                distanceRemaining, pos.routeIndex,
                NavGuidanceManager.getInstance().navigating,
                NavGuidanceManager.getInstance().route,
                pos.segmentIndex,
                pos.edgeIndex,
                destType);
        deviateJob.listener = this;

        DeviationDetector h = NavGuidanceHolder.instance;
        // The deviation holder gets the origin, first route point, reroute end and job; the
        // running deviation is stopped by the next non-deviated fix.
        h.startDeviation(deviationOrigin, firstPoint, reroutedEnd, deviateJob);
    }
}
