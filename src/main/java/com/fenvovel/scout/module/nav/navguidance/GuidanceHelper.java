/*
 * Stateless static helpers for route guidance: choosing a display road name from a segment's name
 * lists or its sign post, measuring distances in meters (point to a line segment, within a
 * segment, along the whole route), estimating edge travel times, and converting speeds to mph. No
 * fields are kept, so calls need no order. getDisplayRoadName builds on getRoadName, getTravelTime
 * falls back to getDefaultTravelTime, and both timing methods take their free-flow speed from
 * getEdgeSpeed. The one-line methods at the end only forward to these.
 */
package com.fenvovel.scout.module.nav.navguidance;

import android.location.Location;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.map.vo.Edge;
import com.fenvovel.map.vo.GuidanceSegment;
import com.fenvovel.map.vo.RoadName;
import com.fenvovel.map.vo.SegementRoadName;
import com.fenvovel.map.vo.SignPost;
import com.fenvovel.map.vo.TrafficFlow;
import com.fenvovel.positionengine.api.NavIndicator;
import com.fenvovel.scout.app.ScoutApplication;

public final class GuidanceHelper {

    /**
     * Returns the first non-empty name text, searching officialNames, then routeNumbers, then
     * alternateNames, each in list order and skipping null entries. The result is never null: a
     * null segment, a missing name structure or no usable entry all give the empty string.
     */
    public static String getRoadName(GuidanceSegment segment) {
        String roadName = "";
        SegementRoadName roadNameStructure = segment != null ? segment.roadName : null;

        if (roadNameStructure != null) {

            //  Prefer an officialName.
            if (roadNameStructure.officialNames != null) {
                for (RoadName attempt : roadNameStructure.officialNames) {
                    if (attempt != null && attempt.name != null && !attempt.name.text.isEmpty()) {
                        roadName = attempt.name.text;
                        break;
                    }
                }
            }

            //  Then try routeNumbers.
            if (roadName.isEmpty() && roadNameStructure.routeNumbers != null) {
                for (RoadName attempt : roadNameStructure.routeNumbers) {
                    if (attempt != null && attempt.name != null && !attempt.name.text.isEmpty()) {
                        roadName = attempt.name.text;
                        break;
                    }
                }
            }

            //  Then try alternateNames
            if (roadName.isEmpty() && roadNameStructure.alternateNames != null) {
                for (RoadName attempt : roadNameStructure.alternateNames) {
                    if (attempt != null && attempt.name != null && !attempt.name.text.isEmpty()) {
                        roadName = attempt.name.text;
                        break;
                    }
                }
            }
        }

        return roadName;
    }

    /**
     * Projects the point onto the line through v1 and v2 in a local flat approximation, where
     * longitude is shrunk by the cosine of the point's latitude. The projection fraction is then
     * applied to the raw lat/lon, and the true distance comes from distanceMeters.
     */
    public static double distanceToSegment(LatLon point, LatLon v1, LatLon v2) {
        // Convert to an approximate (small) rectangular coordinate system.
        double cosRad = Math.cos(point.lat * Math.PI / 180.0);
        // The scale factor cancels in the projection ratio P, so it changes only the size of the
        // intermediate values, not the closest point.
        double convert = 100000.0;
        double ax = (v2.lat - v1.lat) * convert;
        double ay = ((v2.lon - v1.lon) * convert) * cosRad;
        double bx = (point.lat - v1.lat) * convert;
        double by = ((point.lon - v1.lon) * convert) * cosRad;

        double len2 = ax * ax + ay * ay;

        double distanceToClosestPoint;

        double closestLat;
        double closestLon;

        // len2 is zero when v1 and v2 coincide; the closest point is then v1 itself.
        if (len2 > 0.0) {
            // P is the fraction of the way from v1 to v2 of the perpendicular foot. Clamping to
            // 0..1 snaps to an endpoint, e.g. v1=(0,0), v2=(0,0.001), point=(0,0.002) gives
            // ay=100, by=200, P=2, clamped to 1, so v2 is used.
            double P = (bx * ax + by * ay) / len2;
            if (P < 0.0) {
                P = 0.0;
            }
            if (P > 1.0) {
                P = 1.0;
            }
            closestLat = v1.lat + P * (v2.lat - v1.lat);
            closestLon = v1.lon + P * (v2.lon - v1.lon);
        } else {
            closestLat = v1.lat;
            closestLon = v1.lon;
        }

        //  Answer needs to be in meters.
        distanceToClosestPoint = distanceMeters(point.lat, point.lon, closestLat, closestLon);

        return distanceToClosestPoint;
    }

    /**
     * Location.distanceBetween puts the distance in meters into results[0] and bearings into later
     * slots when the array has room.
     */
    public static float distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        float[] results = new float[5];
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return results[0];
    }

    /**
     * Sums the lengths of the edges before currentEdgeIndex, then adds the current edge's length
     * minus distanceLeftOnCurrentEdge when positive. Example: edges 100, 200, 300, index 1, value
     * 50 gives 100 + 150 = 250. An index past the end sums every edge. The result is truncated to
     * int.
     */
    public static int getRemainingDistance(GuidanceSegment segment, int currentEdgeIndex, int distanceLeftOnCurrentEdge) {
        double distanceLeft = 0;
        //  Add up the length of all full edges before the current edge.
        for (int i = 0; i < currentEdgeIndex && i < segment.edges.size(); i++) {
            distanceLeft += segment.edges.get(i).length;
        }

        //  Add any remaining distance for the current edge.
        if (currentEdgeIndex < segment.edges.size()) {
            double remainingOnCurrentEdge = segment.edges.get(currentEdgeIndex).length - distanceLeftOnCurrentEdge;
            if (remainingOnCurrentEdge > 0) {
                distanceLeft += remainingOnCurrentEdge;
            }
        }
        return (int) distanceLeft;
    }

    /**
     * Walks segments 0 through segmentIndex, adding every edge length. In the current segment it
     * adds only the edges before edgeIndex, plus that edge's length minus distToEdge. Example:
     * segment 0 edges 100 and 50, segment 1 edges 200 and 300, edgeIndex 1, distToEdge 120 gives
     * 150 + 200 + 180 = 530. Null segments add nothing.
     */
    static int getDistanceAlongRoute(NavIndicator ntm) {
        int distanceAlongRoute = 0;
        for (int i = 0;i <= ntm.segmentIndex;i++) {
            GuidanceSegment segment = ntm.getSegment(i);
            if (segment != null) {
                int makeBelieveSize = segment.edges.size();
                if (i == ntm.segmentIndex && ntm.edgeIndex < makeBelieveSize) {
                    makeBelieveSize = ntm.edgeIndex;
                }
                for (int j = 0;j < makeBelieveSize;j++) {
                    //  Add the length of the edge.
                    distanceAlongRoute += segment.edges.get(j).length;
                }
                //  Handle the special case of a partial current edge by only counting the
                //  length that we think we've already traversed.
                if (i == ntm.segmentIndex && ntm.edgeIndex < segment.edges.size()) {
                    // The cast truncates before the positivity test, so a distToEdge at or beyond
                    // the edge length adds nothing.
                    int distancePartialEdge = (int) (segment.edges.get(ntm.edgeIndex).length - ntm.distToEdge);
                    if (distancePartialEdge > 0) {
                        distanceAlongRoute += distancePartialEdge;
                    }
                }
            }
        }
        return distanceAlongRoute;
    }

    /**
     * Prefers the next segment's road name; otherwise it uses the current segment's sign post,
     * trying the first official name, the first place name, then the exit label, and finally the
     * localized unnamed-road string.
     */
    public static String getDisplayRoadName(GuidanceSegment currentGuidance, GuidanceSegment nextGuidance) {
        SignPost signPost = currentGuidance != null ? currentGuidance.signPost : null;

        String roadName = getRoadName(nextGuidance);

        if (roadName == null || roadName.trim().isEmpty()) {
            if (signPost != null) {
                if (signPost.officialNames != null
                        && signPost.officialNames.size() > 0
                        && signPost.officialNames.get(0) != null
                        && signPost.officialNames.get(0).name != null) {
                    roadName = signPost.officialNames.get(0).name.text;
                    // These are else-if branches: when the first official name exists but its text
                    // is empty, the place names and exit label are skipped and the unnamed-road
                    // string is returned.
                    if (roadName.length() > 0) {
                        return roadName;
                    }
                } else if (signPost.placeNames != null
                        && signPost.placeNames.size() > 0
                        && !signPost.placeNames.get(0).text.isEmpty()) {
                    roadName = signPost.placeNames.get(0).text;
                    return roadName;

                } else if (signPost.exitLabel != null
                        && signPost.exitLabel.text != null
                        && !signPost.exitLabel.text.isEmpty()) {
                    return signPost.exitLabel.text;
                }
            }

            // Resolved through the application context on every call, so it follows the current
            // locale.
            roadName = ScoutApplication.getAppContext().getString(R.string.navUnnamedRoad);
        }

        return roadName;
    }

    /**
     * Returns the exit label text, or null (not empty) when there is no sign post or label.
     */
    static String getSignPostName(GuidanceSegment guidance) {
        String signPostName = null;

        SignPost signPost = guidance != null ? guidance.signPost : null;

        if (signPost != null) {
            if (signPost.exitLabel != null && signPost.exitLabel.text != null && signPost.exitLabel.text.length() > 0) {
                signPostName = signPost.exitLabel.text;
            }
        }

        return signPostName;
    }

    /**
     * Only the first place name is checked; null is returned when it is empty or missing.
     */
    static String getSignPostDestination(GuidanceSegment guidance) {
        String signPostDestinationName = null;

        SignPost signPost = guidance != null ? guidance.signPost : null;

        if (signPost != null) {
            if (signPost.placeNames != null
                    && signPost.placeNames.size() > 0
                    && !signPost.placeNames.get(0).text.isEmpty()) {
                signPostDestinationName = signPost.placeNames.get(0).text;

            }
        }

        return signPostDestinationName;
    }

    /**
     * Returns seconds. It uses the live flow speed when that is positive and either no free-flow
     * speed is known or the flow is no faster than it. Example: length 500, flow 10, delay 5 gives
     * 55. With a flow of 30 against an edge speed of 25, it falls back to 500/25 + 5 = 25.
     */
    public static double getTravelTime(Edge edge) {
        TrafficFlow flow = edge.trafficFlow;

        if (flow != null && !(flow.speedInMps <= 0)) {
            double edgeSpeedMetersPerSecondWithoutTraffic = GuidanceHelper.getEdgeSpeed(edge);

            if (!(edgeSpeedMetersPerSecondWithoutTraffic > 0) || !(flow.speedInMps > edgeSpeedMetersPerSecondWithoutTraffic)) {
                return (edge.length / flow.speedInMps) + edge.delay;
            } else {
                return getDefaultTravelTime(edge);
            }

        } else {
            return getDefaultTravelTime(edge);
        }
    }

    /**
     * A non-positive speed gives 0, and the edge delay is then dropped as well.
     */
    public static double getDefaultTravelTime(Edge edge) {
        double edgeSpeedMetersPerSecond = GuidanceHelper.getEdgeSpeed(edge);

        if (edgeSpeedMetersPerSecond <= 0) {
            return 0;
        }

        return (edge.length / edgeSpeedMetersPerSecond) + edge.delay;
    }

    public static double getEdgeSpeed(Edge edge) {
        double edgeSpeedMetersPerSecond = edge.speed;

        if (edge.speedLimit > 0) {
            // A positive km/h value overrides speed; for example 90 km/h / 3.6 = 25 m/s.
            edgeSpeedMetersPerSecond = edge.speedLimit / 3.6f;
        }

        return edgeSpeedMetersPerSecond;
    }

    /**
     * Multiplying by 3600/1000 gives km/h, truncated to a whole number before mph rounding, e.g.
     * 25 m/s gives 90 km/h, and 90 × 0.6214 + 0.5 = 56.43, which becomes 56.
     */
    public static int metersPerSecondToMph(float speedMetersPerSecond) {
        int kmh = (int) (3600 * speedMetersPerSecond / 1000);
        return kmhToMph(kmh);
    }

    /**
     * Adding 0.5 before the cast rounds halves up for non-negative input; for negative input the
     * cast truncates toward zero.
     */
    public static int kmhToMph(int speed) {
        // Round to the nearest whole number
        return (int) ((speed * 0.6214) + 0.5);
    }

    /**
     * The speed limit is taken to be in km/h, matching getEdgeSpeed.
     */
    public static int convertSpeedLimit(int speed) { return kmhToMph(speed); }

    public static int convertSpeed(float speedMetersPerSecond) { return metersPerSecondToMph(speedMetersPerSecond); }

    /**
     * This and the two methods below forward their arguments unchanged.
     */
    public static String getRenderingText(GuidanceSegment currentGuidance, GuidanceSegment nextGuidance) { return getDisplayRoadName(currentGuidance, nextGuidance); }

    static String getSignText(GuidanceSegment guidance) { return getSignPostName(guidance); }

    static String getSecondSignText(GuidanceSegment guidance) { return getSignPostDestination(guidance); }
}
