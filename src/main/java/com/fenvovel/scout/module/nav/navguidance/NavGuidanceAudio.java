/*
 * Builds spoken navigation prompts and decides when turn prompts should play. Static builders
 * combine the position in a NavIndicator with rule objects (distance, action, incident, speed
 * trap) to make NavGuidanceVoiceEvent objects that carry TnAudioData clip lists. The play* methods
 * dispatch their events at once through NavGuidanceManager, while the build* methods return an
 * event, or null, for the caller to queue. The shouldPlay* methods compare a threshold value with
 * per-sector limits read from NavThresholds, where secondsToTurn picks the sector. Instance state
 * tracks speed warnings: startSpeedWarning dispatches a prompt, sets speedWarningPending and
 * schedules a SpeedWarningTask that clears the flag two minutes later.
 */
package com.fenvovel.scout.module.nav.navguidance;

import com.fenvovel.core.media.TnAudioData;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.map.vo.Edge;
import com.fenvovel.map.vo.GuidanceSegment;
import com.fenvovel.map.vo.TurnType;
import com.fenvovel.positionengine.api.NavIndicator;
import com.fenvovel.scout.config.lib.NavThresholds;
import com.fenvovel.scout.data.audio.prompt.AudioClipFactory;
import com.fenvovel.scout.data.audio.rule.AudioRuleFactory;
import com.fenvovel.scout.data.audio.rule.DistanceRule;
import com.fenvovel.scout.data.audio.rule.IncidentType;
import com.fenvovel.scout.data.audio.rule.NavActionRule;
import com.fenvovel.scout.data.audio.rule.NavInfoRule;
import com.fenvovel.scout.data.audio.rule.SpeedTrapRule;
import com.fenvovel.scout.data.audio.rule.TrafficIncidentRule;
import com.fenvovel.scout.data.store.UnitsType;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.module.nav.navguidance.event.NavGuidanceVoiceEvent;
import com.fenvovel.scout.module.nav.navguidance.event.VoiceEventType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

final class NavGuidanceAudio {

    /**
     * Builds speedToDistance at once, so the map is never null on a constructed instance.
     */
    public NavGuidanceAudio() {
        initSpeedToDistance();
    }

    /**
     * These names are matched case-insensitively in buildIncidentEvent. Only "ACCIDENT" and
     * "CONGESTION" map to their own codes there; "SPEED TRAP" and "TRAFFIC CAMERA" fall through to
     * MISC.
     */
    static List<String> incidentTypes = new ArrayList<String>();

    static {
        incidentTypes.add("ACCIDENT");
        incidentTypes.add("CONGESTION");
        incidentTypes.add("SPEED TRAP");
        incidentTypes.add("TRAFFIC CAMERA");
    }

    /**
     * Holds a reference to the same list object as incidentTypes, not a copy, so a change through
     * either name is seen through both.
     */
    static List<String> alertIncidentTypes = incidentTypes;

    long lastUpdateTime;
    String audioKey = "";
    String audioGroup = "";
    int level = 2;
    /**
     * Maps each speed limit from 15 to 85 in steps of 5 to a float value; filled by
     * initSpeedToDistance.
     */
    HashMap<Integer,Float> speedToDistance = null;
    int speedBand = -1;
    
    /**
     * Cleared by SpeedWarningTask when the speed-warning delay runs out.
     */
    boolean prepPending = false;
    /**
     * Set to true when a speed warning is dispatched; SpeedWarningTask resets it to false 120
     * seconds later.
     */
    boolean speedWarningPending = false;    
    /**
     * Daemon timer that owns the pending reset task. It is cancelled and replaced on every
     * startSpeedWarning call, so at most one reset is scheduled at a time.
     */
    private Timer speedWarningTimer = null;
    /**
     * The speed limit of the most recent dispatched warning. It is only written for limits in the
     * 15 to 85 range.
     */
    int warnedSpeed = 0;
    
    boolean enabled = false;    

    String lastTrafficKey = "";
    String lastCameraKey = "";
    long trafficLevelTime;
    int trafficLevel = 2;
    /**
     * After initSpeedThresholds this is the same map object as speedToDistance, so editing one
     * edits the other.
     */
    HashMap<Integer,Float> speedThresholds = null;
    int lastNextSegmentIndex = -1;
    boolean overSpeed = false;

    /**
     * Rebuilds speedToDistance as a new map and points speedThresholds at it. Any map held before
     * is dropped by both fields.
     */
    final void initSpeedThresholds() {
        initSpeedToDistance();
        speedThresholds = speedToDistance;
    }

    /**
     * Each method from here through getTurnAngle forwards its arguments unchanged to one
     * implementation method further down and returns that method's result.
     */
    final void playSpeedWarning(int speedLimit, NavIndicator navIndicator) { startSpeedWarning(speedLimit, navIndicator); }

    static void updateTrafficLevelHigh(NavIndicator navIndicator) { playGpsRecovered(navIndicator); }

    static void updateTrafficLevelNormal(NavIndicator navIndicator) { playGpsUnavailable(navIndicator); }

    static NavGuidanceVoiceEvent createTrafficEvent(NavIndicator navIndicator, String incidentType, int alertDistance, String incidentPrefix, String incidentDesc) { return buildIncidentEvent(navIndicator, incidentType, alertDistance, incidentPrefix, incidentDesc); }

    static NavGuidanceVoiceEvent createCameraEvent(NavIndicator navIndicator, int alertDistance, boolean isTrap) { return buildSpeedOrCameraEvent(navIndicator, alertDistance, isTrap); }

    static NavGuidanceVoiceEvent createAdiEvent(NavIndicator navIndicator, SegmentState segmentState, int secondaryMaxThresholdValue) { return buildAdiEvent(navIndicator, segmentState, secondaryMaxThresholdValue); }

    static NavGuidanceVoiceEvent createTurnEvent(NavIndicator navIndicator, VoiceEventType voiceEventType, boolean highAccuracy) { return buildVoiceEvent(navIndicator, voiceEventType, highAccuracy); }

    static boolean shouldPlayInfo(int maxThresholdValue, double secondsToTurn, double secondsLength) { return shouldPlayInfoAudio(maxThresholdValue, secondsToTurn, secondsLength); }

    static boolean shouldPlayPrepare(int maxThresholdValue, double secondsToTurn, boolean isPrepAudio, double secondsLength, boolean isHighAccuracy) { return shouldPlayPrepAudio(maxThresholdValue, secondsToTurn, isPrepAudio, secondsLength, isHighAccuracy); }

    static boolean shouldPlayAction(int maxThresholdValue, double secondsToTurn) { return shouldPlayActionAudio(maxThresholdValue, secondsToTurn); }

    static int getTurnCode(float angle) { return headingToDirection(angle); }

    static float getTurnAngle(GuidanceSegment currentSegment, int edgeIndex, int pointIndex) { return computeBearing(currentSegment, edgeIndex, pointIndex); }
    
    /**
     * Dispatches an action prompt at once rather than returning it. The event is built with
     * all-zero route, segment, edge and point indices and no nav location, so it is not tied to a
     * position on the route.
     */
    static void playActionAudio(String action, int distance, TurnType turn) {
        // need to construct audio code if it exists from action
        UnitsType unit = UserSettings.getInstance().getUnitsType();
        // No road names are passed, so the clip is built from the action text and turn type alone.
        TnAudioData actionAudio = GuidanceAudioBuilder.buildAudioClip(action, turn, null, null);
        int actionCode = GuidanceAudioBuilder.getAudioCode(turn, VoiceEventType.action);

        NavInfoRule rule = new NavInfoRule();
        rule.distance = new DistanceRule();
        rule.action = new NavActionRule();
        rule.action.actionAudio = actionAudio;
        rule.action.actionCode = actionCode;
        rule.distance.distanceValue = distance;
        rule.distance.unit = unit;
        // The rule stream splits the action and distance rule into audio chunks. The array is
        // wrapped into a new ArrayList so the event owns a mutable list.
        ArrayList clips = new ArrayList<>(Arrays.asList(AudioRuleFactory.getInstance().openRuleStream(rule).getChunks()));
        // If the rule produced no chunks, nothing is dispatched and the call has no effect.
        if (!clips.isEmpty()) {
            NavGuidanceVoiceEvent guidanceVoiceEvent = new NavGuidanceVoiceEvent(0, 0, 0, 0);
            guidanceVoiceEvent.voiceEventType = VoiceEventType.action;
            guidanceVoiceEvent.voiceData = clips;
            NavGuidanceManager.getInstance().dispatchEvent(guidanceVoiceEvent);
        }
    }

    /**
     * Dispatches two fixed clips at once, tagged with the indicator's current route position and
     * nav location.
     */
    static void playGpsUnavailable(NavIndicator navIndicator) {
        final NavGuidanceVoiceEvent guidanceVoiceEvent = new NavGuidanceVoiceEvent(navIndicator.routeIndex, navIndicator.segmentIndex, navIndicator.edgeIndex, navIndicator.pointIndex);
        guidanceVoiceEvent.voiceEventType = VoiceEventType.gpsUnAvailable;
        guidanceVoiceEvent.setNavLocation(navIndicator.navLocation);
        TnAudioData clip1 = AudioClipFactory.getInstance().getClip(65);
        TnAudioData clip2 = AudioClipFactory.getInstance().getClip(40);
        ArrayList<TnAudioData> audioClips = new ArrayList<TnAudioData>();
        audioClips.add(clip1);
        audioClips.add(clip2);
        guidanceVoiceEvent.voiceData = audioClips;
        NavGuidanceManager.getInstance().dispatchEvent(guidanceVoiceEvent);
    }

    /**
     * Same shape as playGpsUnavailable, but with a different clip pair and the gpsRecover event
     * type.
     */
    static void playGpsRecovered(NavIndicator navIndicator) {
        final NavGuidanceVoiceEvent guidanceVoiceEvent = new NavGuidanceVoiceEvent(navIndicator.routeIndex, navIndicator.segmentIndex, navIndicator.edgeIndex, navIndicator.pointIndex);
        guidanceVoiceEvent.voiceEventType = VoiceEventType.gpsRecover;
        guidanceVoiceEvent.setNavLocation(navIndicator.navLocation);
        TnAudioData clip1 = AudioClipFactory.getInstance().getClip(64);
        TnAudioData clip2 = AudioClipFactory.getInstance().getClip(41);
        ArrayList<TnAudioData> audioClips = new ArrayList<TnAudioData>();
        audioClips.add(clip1);
        audioClips.add(clip2);
        guidanceVoiceEvent.voiceData = audioClips;
        NavGuidanceManager.getInstance().dispatchEvent(guidanceVoiceEvent);
    }

    /*******************************************************************************
     * Guidance event builders
     ******************************************************************************/

    static NavGuidanceVoiceEvent buildIncidentEvent(NavIndicator navIndicator, String incidentType, int alertDistance, String incidentPrefix, String incidentDesc) {
        // Unrecognised type strings keep the MISC code. incidentType must not be null, because
        // equalsIgnoreCase is called on it.
        int theCode = IncidentType.MISC.value();
        if (incidentType.equalsIgnoreCase("ACCIDENT")) {
            theCode = IncidentType.ACCIDENT.value();
        } else if (incidentType.equalsIgnoreCase("CONGESTION")) {
            theCode = IncidentType.CONGESTION.value();
        } else if (incidentType.equalsIgnoreCase("CONSTRUCTION")) {
            theCode = IncidentType.CONSTRUCTION.value();
        } else if (incidentType.equalsIgnoreCase("DISABLED VEHICLE")) {
            theCode = IncidentType.DISABLED_CAR.value();
        } else if (incidentType.equalsIgnoreCase("EVENT")) {
            theCode = IncidentType.EVENT.value();
        }

        UnitsType unit = UserSettings.getInstance().getUnitsType();

        TnAudioData incidentPrefixClip = null;
        // The prefix and detail clips stay null when the text has no matching audio, so the rule
        // is left to produce chunks without them.
        if (GuidanceAudioBuilder.hasAudio(incidentPrefix, null, null)) {
            incidentPrefixClip = GuidanceAudioBuilder.buildAudioClip(incidentPrefix, TurnType.H2H_MERGE_AHEAD, null, null);
        }
        TnAudioData incidentAudioClip = null;
        if (GuidanceAudioBuilder.hasAudio(incidentDesc, null, null)) {
            incidentAudioClip = GuidanceAudioBuilder.buildAudioClip(incidentDesc, TurnType.H2H_MERGE_AHEAD, null, null);
        }
        TrafficIncidentRule rule = new TrafficIncidentRule();
        rule.prefixAudio = incidentPrefixClip;
        rule.detailAudio = incidentAudioClip;
        rule.incidentCode = theCode;
        rule.incidentSubtype = 0;
        rule.distance = new DistanceRule();
        rule.distance.unit = unit;
        rule.distance.distanceValue = alertDistance;
        // The event is returned, not dispatched. The caller decides whether to queue it.
        ArrayList clips = new ArrayList<>(Arrays.asList(AudioRuleFactory.getInstance().openRuleStream(rule).getChunks()));
        final NavGuidanceVoiceEvent guidanceVoiceEvent = new NavGuidanceVoiceEvent(navIndicator.routeIndex, navIndicator.segmentIndex, navIndicator.edgeIndex, navIndicator.pointIndex);
        guidanceVoiceEvent.setNavLocation(navIndicator.navLocation);
        guidanceVoiceEvent.voiceEventType = VoiceEventType.incident;
        guidanceVoiceEvent.voiceData = clips;
        return guidanceVoiceEvent;
    }

    /**
     * A speed trap builds a distance-bearing rule in the user's units, so its clips depend on
     * alertDistance. A camera ignores alertDistance and always uses the same two fixed clips.
     */
    static NavGuidanceVoiceEvent buildSpeedOrCameraEvent(NavIndicator navIndicator, int alertDistance, boolean isTrap) {
        final NavGuidanceVoiceEvent guidanceVoiceEvent;
        if (isTrap) {
            UnitsType unit = UserSettings.getInstance().getUnitsType();
            SpeedTrapRule rule = new SpeedTrapRule();
            DistanceRule distance = new DistanceRule();
            distance.distanceValue = alertDistance;
            distance.unit = unit;
            rule.distance = distance;
            ArrayList clips = new ArrayList<>(Arrays.asList(AudioRuleFactory.getInstance().openRuleStream(rule).getChunks()));

            guidanceVoiceEvent = new NavGuidanceVoiceEvent(navIndicator.routeIndex, navIndicator.segmentIndex, navIndicator.edgeIndex, navIndicator.pointIndex);
            guidanceVoiceEvent.setNavLocation(navIndicator.navLocation);
            guidanceVoiceEvent.voiceEventType = VoiceEventType.speedTrap;
            guidanceVoiceEvent.voiceData = clips;
        } else {
            guidanceVoiceEvent = new NavGuidanceVoiceEvent(navIndicator.routeIndex, navIndicator.segmentIndex, navIndicator.edgeIndex, navIndicator.pointIndex);
            guidanceVoiceEvent.setNavLocation(navIndicator.navLocation);
            guidanceVoiceEvent.voiceEventType = VoiceEventType.camera;

            TnAudioData clip1 = AudioClipFactory.getInstance().getClip(65);
            TnAudioData clip2 = AudioClipFactory.getInstance().getClip(156);
            ArrayList<TnAudioData> audioClips = new ArrayList<TnAudioData>();
            audioClips.add(clip1);
            audioClips.add(clip2);
            guidanceVoiceEvent.voiceData = audioClips;

        }
        return guidanceVoiceEvent;
    }

    /**
     * Returns null when segmentState is null, when the next road's display name is not empty yet
     * has no audio, or when this segment was already announced. Otherwise it builds the cue event
     * exactly once.
     */
    static NavGuidanceVoiceEvent buildAdiEvent(NavIndicator navIndicator, SegmentState segmentState, int secondaryMaxThresholdValue) {
        NavGuidanceVoiceEvent guidanceVoiceEvent = null;
        if (segmentState != null) {
            String nextRoadAudio = GuidanceHelper.getDisplayRoadName(null, navIndicator.nextSegment);
            // An empty or missing road name still passes. Only a name that exists but has no
            // matching audio blocks the announcement.
            if ((nextRoadAudio == null || nextRoadAudio.isEmpty()) || (GuidanceAudioBuilder.hasAudio(nextRoadAudio, null, null))) {
                if (!segmentState.expired) {
                    // only announce once per segment
                    segmentState.expired = true;
                    guidanceVoiceEvent = new NavGuidanceVoiceEvent(navIndicator.routeIndex, navIndicator.segmentIndex, navIndicator.edgeIndex, navIndicator.pointIndex);
                    guidanceVoiceEvent.setNavLocation(navIndicator.navLocation);
                    guidanceVoiceEvent.voiceEventType = VoiceEventType.adi;
                    ArrayList<TnAudioData> clips = GuidanceAudioBuilder.buildCueAudio(navIndicator, secondaryMaxThresholdValue);
                    guidanceVoiceEvent.voiceData = clips;
                }
            }
        }
        return guidanceVoiceEvent;
    }

    /**
     * Collects up to four segments around the upcoming turn: current, next, and two further ahead
     * when they exist. The result is null when the builder returns no audio, so callers must
     * handle a null event.
     */
    static NavGuidanceVoiceEvent buildVoiceEvent(NavIndicator navIndicator, VoiceEventType voiceEventType, boolean highAccuracy) {
        // gotta get seg states for some segments
        GuidanceSegment next = navIndicator.nextSegment;
        GuidanceSegment current = navIndicator.currentSegment;
        GuidanceSegment doubleNext = null;
        GuidanceSegment thirdNext = null;
        // Guards the lookahead index. With 5 segments and segmentIndex 2, 2 < 3 holds and index 4
        // is fetched, but 2 < 2 fails, so thirdNext stays null.
        if (navIndicator.segmentIndex < navIndicator.getSegmentCount() - 2) {
            doubleNext = navIndicator.getSegment(navIndicator.segmentIndex + 2);
        }
        if (navIndicator.segmentIndex < navIndicator.getSegmentCount() - 3) {
            thirdNext = navIndicator.getSegment(navIndicator.segmentIndex + 3);
        }
        ArrayList<TnAudioData> audios = GuidanceAudioBuilder.buildGuidanceAudio(voiceEventType, UserSettings.getInstance().getUnitsType(), highAccuracy, navIndicator.distToTurn, next, current, doubleNext, thirdNext);
        NavGuidanceVoiceEvent guidanceVoiceEvent = null;
        if (audios != null && audios.size() > 0) {
            guidanceVoiceEvent = new NavGuidanceVoiceEvent(navIndicator.routeIndex, navIndicator.segmentIndex, navIndicator.edgeIndex, navIndicator.pointIndex);
            guidanceVoiceEvent.setNavLocation(navIndicator.navLocation);
            guidanceVoiceEvent.voiceEventType = voiceEventType;
            guidanceVoiceEvent.voiceData = audios;
        }
        return guidanceVoiceEvent;
    }

    /*******************************************************************************
     * Decision Logic- determine when or if events should be built and queued for playing
     ******************************************************************************/

    static boolean shouldPlayInfoAudio(int maxThresholdValue, double secondsToTurn, double secondsLength) {
        // The five sectors split secondsToTurn at 25, 35, 45 and 55 seconds, and each sector reads
        // its own named threshold pair. Info audio needs maxThresholdValue strictly above the
        // sector's info minimum, and secondsLength at or above its after-turn minimum.
        boolean shouldPlayInfo = false;

        // verify if we should play EV audio
        if (secondsToTurn <= 25) {
            // Lowest Sector
            if (NavThresholds.getInstance().getThreshold("minThresholdsForInfoAudio", "mph_00_25") < maxThresholdValue &&
                    NavThresholds.getInstance().getThreshold("minThresholdsForNoAudioAfterTurn", "mph_00_25") <= secondsLength) {
                shouldPlayInfo = true;
            }
        } else if (secondsToTurn <= 35) {
            // Second Sector
            if (NavThresholds.getInstance().getThreshold("minThresholdsForInfoAudio", "mph_25_35") < maxThresholdValue &&
                    NavThresholds.getInstance().getThreshold("minThresholdsForNoAudioAfterTurn", "mph_25_35") <= secondsLength) {
                shouldPlayInfo = true;
            }
        } else if (secondsToTurn <= 45) {
            // Third Sector
            if (NavThresholds.getInstance().getThreshold("minThresholdsForInfoAudio", "mph_35_45") < maxThresholdValue &&
                    NavThresholds.getInstance().getThreshold("minThresholdsForNoAudioAfterTurn", "mph_35_45") <= secondsLength) {
                shouldPlayInfo = true;
            }
        } else if (secondsToTurn <= 55) {
            // Fourth Sector
            if (NavThresholds.getInstance().getThreshold("minThresholdsForInfoAudio", "mph_45_55") < maxThresholdValue &&
                    NavThresholds.getInstance().getThreshold("minThresholdsForNoAudioAfterTurn", "mph_45_55") <= secondsLength) {
                shouldPlayInfo = true;
            }
        } else {
            // Final Sector
            if (NavThresholds.getInstance().getThreshold("minThresholdsForInfoAudio", "mph_55_1000") < maxThresholdValue &&
                    NavThresholds.getInstance().getThreshold("minThresholdsForNoAudioAfterTurn", "mph_55_1000") <= secondsLength) {
                shouldPlayInfo = true;
            }
        }

        return shouldPlayInfo;
    }

    static boolean shouldPlayPrepAudio(int maxThresholdValue, double secondsToTurn, boolean isPrepAudio, double secondsLength, boolean isHighAccuracy) {
        // With isPrepAudio, the value must fall in the half-open range (prep minimum, prep
        // maximum] of its sector. Without it, only the prep minimum applies, and high accuracy
        // adds two more ways to pass.
        boolean shouldPlayPrep = false;

        // verify if we should play Prep audio
        // prep audio plays when the value falls inside the prep threshold range
        if (isPrepAudio) {
            if (secondsToTurn <= 25) {
                // Lowest Sector
                if (NavThresholds.getInstance().getThreshold("minThresholdsForPrepAudio", "mph_00_25") < maxThresholdValue &&
                        maxThresholdValue <= NavThresholds.getInstance().getThreshold("maxThresholdsForPrepAudio", "mph_00_25") &&
                        NavThresholds.getInstance().getThreshold("minThresholdsForNoAudioAfterTurn", "mph_00_25") <= secondsLength) {
                    shouldPlayPrep = true;
                }
            } else if (secondsToTurn <= 35) {
                // Second Sector
                if (NavThresholds.getInstance().getThreshold("minThresholdsForPrepAudio", "mph_25_35") < maxThresholdValue &&
                        maxThresholdValue <= NavThresholds.getInstance().getThreshold("maxThresholdsForPrepAudio", "mph_25_35") &&
                        NavThresholds.getInstance().getThreshold("minThresholdsForNoAudioAfterTurn", "mph_25_35") <= secondsLength) {
                    shouldPlayPrep = true;
                }
            } else if (secondsToTurn <= 45) {
                // Third Sector
                if (NavThresholds.getInstance().getThreshold("minThresholdsForPrepAudio", "mph_35_45") < maxThresholdValue &&
                        maxThresholdValue <= NavThresholds.getInstance().getThreshold("maxThresholdsForPrepAudio", "mph_35_45") &&
                        NavThresholds.getInstance().getThreshold("minThresholdsForNoAudioAfterTurn", "mph_35_45") <= secondsLength) {
                    shouldPlayPrep = true;
                }
            } else if (secondsToTurn <= 55) {
                // Fourth Sector
                if (NavThresholds.getInstance().getThreshold("minThresholdsForPrepAudio", "mph_45_55") < maxThresholdValue &&
                        maxThresholdValue <= NavThresholds.getInstance().getThreshold("maxThresholdsForPrepAudio", "mph_45_55") &&
                        NavThresholds.getInstance().getThreshold("minThresholdsForNoAudioAfterTurn", "mph_45_55") <= secondsLength) {
                    shouldPlayPrep = true;
                }
            } else {
                // Final Sector
                if (NavThresholds.getInstance().getThreshold("minThresholdsForPrepAudio", "mph_55_1000") < maxThresholdValue &&
                        maxThresholdValue <= NavThresholds.getInstance().getThreshold("maxThresholdsForPrepAudio", "mph_55_1000") &&
                        NavThresholds.getInstance().getThreshold("minThresholdsForNoAudioAfterTurn", "mph_55_1000") <= secondsLength) {
                    shouldPlayPrep = true;
                }
            }
        } else {
            // Otherwise play when the prep threshold is met, or with high accuracy when above the action audio maximum.
            if (secondsToTurn <= 25) {
                // Lowest Sector
                if (NavThresholds.getInstance().getThreshold("minThresholdsForPrepAudio", "mph_00_25") < maxThresholdValue
                        && NavThresholds.getInstance().getThreshold("minThresholdsForNoAudioAfterTurn", "mph_00_25") <= secondsLength) {
                    shouldPlayPrep = true;
                } else if (isHighAccuracy && NavThresholds.getInstance().getThreshold("maxThresholdsForActionAudio", "mph_00_25") < maxThresholdValue) {
                    shouldPlayPrep = true;
                }
            } else if (secondsToTurn <= 35) {
                // Second Sector
                if (NavThresholds.getInstance().getThreshold("minThresholdsForPrepAudio", "mph_25_35") < maxThresholdValue
                        && NavThresholds.getInstance().getThreshold("minThresholdsForNoAudioAfterTurn", "mph_25_35") <= secondsLength) {
                    shouldPlayPrep = true;
                } else if (isHighAccuracy && NavThresholds.getInstance().getThreshold("maxThresholdsForActionAudio", "mph_25_35") < maxThresholdValue) {
                    shouldPlayPrep = true;
                }
            } else if (secondsToTurn <= 45) {
                // Third Sector
                if (NavThresholds.getInstance().getThreshold("minThresholdsForPrepAudio", "mph_35_45") < maxThresholdValue
                        && NavThresholds.getInstance().getThreshold("minThresholdsForNoAudioAfterTurn", "mph_35_45") <= secondsLength) {
                    shouldPlayPrep = true;
                } else if (isHighAccuracy && NavThresholds.getInstance().getThreshold("maxThresholdsForActionAudio", "mph_35_45") < maxThresholdValue) {
                    shouldPlayPrep = true;
                }
            } else if (secondsToTurn <= 55) {
                // Fourth Sector
                if (NavThresholds.getInstance().getThreshold("minThresholdsForPrepAudio", "mph_45_55") < maxThresholdValue
                        && NavThresholds.getInstance().getThreshold("minThresholdsForNoAudioAfterTurn", "mph_45_55") <= secondsLength) {
                    shouldPlayPrep = true;
                } else if (isHighAccuracy && NavThresholds.getInstance().getThreshold("maxThresholdsForActionAudio", "mph_45_55") < maxThresholdValue) {
                    shouldPlayPrep = true;
                }
            } else {
                // Final Sector
                if (NavThresholds.getInstance().getThreshold("minThresholdsForPrepAudio", "mph_55_1000") < maxThresholdValue
                        && NavThresholds.getInstance().getThreshold("minThresholdsForNoAudioAfterTurn", "mph_55_1000") <= secondsLength) {
                    shouldPlayPrep = true;
                } else if (isHighAccuracy && NavThresholds.getInstance().getThreshold("maxThresholdsForActionAudio", "mph_55_1000") < maxThresholdValue) {
                    shouldPlayPrep = true;
                }
            }
            // Fixed last check, independent of NavThresholds. For example, high accuracy with
            // secondsToTurn 40 and maxThresholdValue 21 returns true even if every sector
            // threshold failed.
            if (!shouldPlayPrep) {
                // fail safe when no threshold matched
                if (isHighAccuracy && secondsToTurn <= 55 && 20 < maxThresholdValue) {
                    shouldPlayPrep = true;
                }
            }
        }
        return shouldPlayPrep;
    }

    /**
     * Action audio uses only an upper bound: true when maxThresholdValue is at or below the
     * sector's action maximum. Equality counts as a pass.
     */
    static boolean shouldPlayActionAudio(int maxThresholdValue, double secondsToTurn) {
        boolean shouldPlayAction = false;

        // verify if we should play action audio
        if (secondsToTurn <= 25) {
            // Lowest Sector
            if (maxThresholdValue <= NavThresholds.getInstance().getThreshold("maxThresholdsForActionAudio", "mph_00_25")) {
                shouldPlayAction = true;
            }
        } else if (secondsToTurn <= 35) {
            // Second Sector
            if (maxThresholdValue <= NavThresholds.getInstance().getThreshold("maxThresholdsForActionAudio", "mph_25_35")) {
                shouldPlayAction = true;
            }
        } else if (secondsToTurn <= 45) {
            // Third Sector
            if (maxThresholdValue <= NavThresholds.getInstance().getThreshold("maxThresholdsForActionAudio", "mph_35_45")) {
                shouldPlayAction = true;
            }
        } else if (secondsToTurn <= 55) {
            // Fourth Sector
            if (maxThresholdValue <= NavThresholds.getInstance().getThreshold("maxThresholdsForActionAudio", "mph_45_55")) {
                shouldPlayAction = true;
            }
        } else {
            // Final Sector
            if (maxThresholdValue <= NavThresholds.getInstance().getThreshold("maxThresholdsForActionAudio", "mph_55_1000")) {
                shouldPlayAction = true;
            }
        }

        return shouldPlayAction;
    }

    /*******************************************************************************
     * Helpers
     ******************************************************************************/

    static int headingToDirection(float angle) {
        // Buckets a bearing in degrees into four codes. For example, 90 falls in [45,135) and
        // gives 44. Any value outside 45 to 315, including the -1 that computeBearing returns on
        // error and anything at 360 or above, gives 43.
        int direction = 43;
        if (angle >= 45 && angle < 135) {
            direction = 44;//"east";
        } else if (angle >= 135 && angle < 225) {
            direction = 45;// "south";
        } else if (angle >= 225 && angle < 315) {
            direction = 46;//"west";
        } else {
            direction = 43;//"north";
        }
        return direction;
    }

    /**
     * Returns a bearing in [0,360) measured from the latitude axis, or -1 when the segment is
     * null, the edge index is too large, the edge has fewer than two points, a point is out of
     * range, or the two points coincide. Latitude and longitude differences are used as a flat
     * vector, with no earth curvature.
     */
    static float computeBearing(GuidanceSegment currentSegment, int edgeIndex, int pointIndex) {
        float bearing = -1;
        if (currentSegment != null && edgeIndex < currentSegment.edges.size()) {
            Edge edge = currentSegment.edges.get(edgeIndex);
            if (edge.points.size() > 1) {
                LatLon p1;
                LatLon p2;
                // Uses the step that ends at pointIndex. Index 0 or an out-of-range index falls
                // back to the edge's first two points.
                if (pointIndex > 0 && pointIndex < edge.points.size()) {
                    p1 = edge.points.get(pointIndex - 1);
                    p2 = edge.points.get(pointIndex);
                } else {
                    p1 = edge.points.get(0);
                    p2 = edge.points.get(1);
                }
                // compute the bearing of virtual compass
                // first vector is the guide vector
                // second is the vector difference between last two points (vector of movement)
                // dot product to get the angle in radians
                // convert to degrees and use the direction to determine adjustments to range 0-360 in degrees
                // only return the angle though
                double x1 = 1;
                double y1 = 0;
                double lat1 = p1.lat;
                double long1 = p1.lon;
                double lat2 = p2.lat;
                double long2 = p2.lon;
                double dot = -1;
                if (lat1 > -90 && lat1 < 90 && long1 >= -180 && long1 <= 180 &&
                        lat2 > -90 && lat2 < 90 && long2 >= -180 && long2 <= 180) {
                    // For example, p1 (0,0) and p2 (0,1) give x2 0 and y2 1. The ratio is 0, so
                    // acos gives 90 degrees, and y2 is positive, so the bearing stays 90.
                    double x2 = lat2 - lat1;
                    double y2 = long2 - long1;
                    dot = (x1 * x2) + (y1 * y2);
                    double det = Math.sqrt((x2 * x2) + (y2 * y2));
                    if (det > 0) {
                        // The ratio is a cosine and is clamped to [-1,1] so that floating-point
                        // rounding cannot push acos out of its domain and return NaN.
                        double ratio = dot / det;
                        if (ratio > 1) {
                            ratio = 1;
                        }
                        if (ratio < -1) {
                            ratio = -1;
                        }
                        dot = Math.acos(ratio) * 180 / 3.14159265358979;
                        // acos only covers 0 to 180 degrees, so a negative longitude change
                        // mirrors the angle. With p2 at (0,-1), 90 becomes 270.
                        if (y2 < 0) {
                            dot = 360 - dot;
                        }
                        // A result of exactly 360 is folded back to 0, which keeps the range
                        // half-open.
                        if (dot >= 360 || dot < 0) {
                            dot = 0;
                        }
                    } else {
                        //err invalid dist...
                        dot = -1;
                    }
                } else {
                    //err invalid range...
                    dot = -1;
                }
                bearing = (float) dot;
            }
        }
        return bearing;
    }

    /*******************************************************************************
     * Audio advisory / speed  alert constant/logic bit
     ******************************************************************************/

    final void initSpeedToDistance() {
        // Fifteen keys from 15 to 85 in steps of 5 pair in order with the fifteen array entries.
        // For example, 15 maps to 18, 50 (the eighth key) maps to 54.5, and 85 maps to 91.
        speedToDistance = new HashMap<Integer, Float>();
        float[] temp = {18, 23, 28, 33, 38.5f, 44, 49, 54.5f, 59.5f, 65, 70, 75.5f, 80.5f, 86, 91};
        int j = 0;
        for (int i = 15; i <= 85; i += 5) {
            speedToDistance.put(i, temp[j++]);
        }
    }

    final void startSpeedWarning(int speedLimit, NavIndicator navIndicator) {
        // The cancel happens before the range check, so a call with an out-of-range limit still
        // drops any reset that was scheduled, and nothing replaces it.
        if (speedWarningTimer != null) {
            speedWarningTimer.cancel();
            speedWarningTimer = null;
        }
        // Limits outside 15 to 85 do nothing more. A limit inside the range that is not a multiple
        // of 5 matches no switch case, so codes stays all zero.
        if (speedLimit >= 15 && speedLimit <= 85) {
            // 15 - 515/-
            // 20 - 520/-
            // 25 - 520/505
            // 30 - 530/-
            // 35 - 530/505
            // 40 - 540/-
            // 45 - 540/505
            // 50 - 550/-
            // 55 - 550/505
            // 60 - 560/-
            // 65 - 560/505
            // 70 - 570/-
            // 75 - 570/505
            // 80 - 580/-
            // 85 - 580/505

            int[] codes = new int[2];
            // Odd multiples of 5 above 20 reuse the clip for the tens value below them and add a
            // second clip; the comment table above lists every pair.
            switch (speedLimit) {
                case 15:
                    codes[0] = 515;
                    break;
                case 20:
                    codes[0] = 520;
                    break;
                case 25:
                    codes[0] = 520;
                    codes[1] = 505;
                    break;
                case 30:
                    codes[0] = 530;
                    break;
                case 35:
                    codes[0] = 530;
                    codes[1] = 505;
                    break;
                case 40:
                    codes[0] = 540;
                    break;
                case 45:
                    codes[0] = 540;
                    codes[1] = 505;
                    break;
                case 50:
                    codes[0] = 550;
                    break;
                case 55:
                    codes[0] = 550;
                    codes[1] = 505;
                    break;
                case 60:
                    codes[0] = 560;
                    break;
                case 65:
                    codes[0] = 560;
                    codes[1] = 505;
                    break;
                case 70:
                    codes[0] = 570;
                    break;
                case 75:
                    codes[0] = 570;
                    codes[1] = 505;
                    break;
                case 80:
                    codes[0] = 580;
                    break;
                case 85:
                    codes[0] = 580;
                    codes[1] = 505;
                    break;
            }
            speedWarningPending = true;
            warnedSpeed = speedLimit;
            final NavGuidanceVoiceEvent guidanceVoiceEvent = new NavGuidanceVoiceEvent(navIndicator.routeIndex, navIndicator.segmentIndex, navIndicator.edgeIndex, navIndicator.pointIndex);
            guidanceVoiceEvent.setNavLocation(navIndicator.navLocation);
            guidanceVoiceEvent.voiceEventType = VoiceEventType.speedWarning;
            ArrayList<TnAudioData> clips = new ArrayList<TnAudioData>();
            TnAudioData speedClip = AudioClipFactory.getInstance().getClip(703);
            clips.add(speedClip);
            // Zero entries are skipped by the greater-than-500 test. For example, 35 yields clips
            // 703, 530 and 505, while 40 yields 703 and 540, and 17 yields only 703.
            for (int i = 0; i < codes.length && i < 2; i++) {
                if (codes[i] > 500) {
                    TnAudioData number = AudioClipFactory.getInstance().getClip(codes[i]);
                    clips.add(number);
                }
            }
            guidanceVoiceEvent.voiceData = clips;
            NavGuidanceManager.getInstance().dispatchEvent(guidanceVoiceEvent);
            // After the cancel above, the field is always null here, so every dispatched warning
            // gets a fresh daemon timer.
            if (speedWarningTimer == null) {
                speedWarningTimer = new Timer(true);
            }
            SpeedWarningTask speedWarningTask = new SpeedWarningTask(this);
            // After 120000 ms (two minutes), the task clears speedWarningPending on this instance.
            speedWarningTimer.schedule(speedWarningTask, 120000L);
        }
    }
}
