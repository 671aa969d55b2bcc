/*
 * Turns one position-engine nav indicator into a NavGuidanceInfoEvent and hands it to
 * NavGuidanceManager for dispatch. publishGuidanceInfo reads shared manager state (promptPending,
 * lastUpdateTime, segment states) and also writes back to it: lastStatus gets the distance to
 * destination, and promptPending is set when the last segment nears its turn. It sums the travel
 * time still ahead over the route's edges and builds the next road name from the current segment's
 * names and the next segment's sign post. It then fills in speed limit and incident fields. In ADI
 * status with no pending prompt, a highway mode overrides several of those fields and derives a
 * turn type from the angle between the car-to-route vector and the current edge direction.
 */
package com.fenvovel.scout.module.nav.navguidance;

import android.location.Location;

import com.fenvovel.core.connectivity.TnConnectivityManager;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.map.vo.Edge;
import com.fenvovel.map.vo.GuidanceSegment;
import com.fenvovel.map.vo.RoadName;
import com.fenvovel.map.vo.SignPost;
import com.fenvovel.map.vo.TrafficIncident;
import com.fenvovel.map.vo.TurnType;
import com.fenvovel.positionengine.api.NavIndicator;
import com.fenvovel.positionengine.api.NavStatus;
import com.fenvovel.scout.module.nav.navguidance.event.NavGuidanceInfoEvent;

/**
 * A helper that builds the turn information from a nav indicator and dispatches it as a guidance event.
 */
final class GuidanceInfoBuilder
{


    /**
     * Build the navigation information for a turn and dispatch it as a guidance event.
     *
     * @param direction move indicator object.
     * @param prevLocation previous location.
     * @param directionExpected indicator is in expected direction.
     * @param incidentDistanceCalculator incident for a turn.
     * @param routeChanged route changed.
     * @param trackedLocation location to indicator the current location of car on map.
     */
    static void update(NavIndicator direction, Location prevLocation, boolean directionExpected,
            IncidentDistanceCalculator incidentDistanceCalculator, boolean routeChanged, Location trackedLocation)
    {
        // Only delegates, so both entry points build and dispatch the same event.
        publishGuidanceInfo(direction, prevLocation, directionExpected, incidentDistanceCalculator, routeChanged, trackedLocation);
    }

    static void publishGuidanceInfo(NavIndicator direction, Location prevLocation, boolean directionExpected,
            IncidentDistanceCalculator incidentDistanceCalculator, boolean routeChanged, Location trackedLocation)
    {

        // nextSegment must be non-null, because its index is read at once to look up the segment
        // state and its fields are read further down; currentSegment may be null and is treated
        // below as the end of guidance.
        GuidanceSegment nextSegment = direction.nextSegment;
        GuidanceSegment currentSegment = direction.currentSegment;
        // tracks prompt messages
        SegmentState segmentState = NavGuidanceManager.getInstance().getSegmentState(direction.nextSegment.index);
        // build guidance event
        NavGuidanceInfoEvent infoEvent = new NavGuidanceInfoEvent(direction.routeIndex, direction.segmentIndex, direction.edgeIndex,
                direction.pointIndex);
        // The event carries the manager's last update time, not the current clock.
        infoEvent.timestamp = NavGuidanceManager.getInstance().lastUpdateTime;
        {
            // isFinal mirrors routeChanged, and the snapped location is the tracked location
            // passed in.
            infoEvent.isFinal = routeChanged;
            infoEvent.snappedLocation = trackedLocation;
        }

        // Accumulates the seconds still ahead: the unfinished part of the segment being driven
        // plus every later segment.
        double ttlSec = 0;
        // determine time to finish
        {
            // remaining edges of the segment being driven
            GuidanceSegment seg = direction.getSegment(direction.segmentIndex);
            if (seg != null)
            {
                // Starts at the edge the car is on. That first edge is prorated by distToEdge over
                // its length, so an edge of 500 with 60 s of travel time and distToEdge 200 adds
                // 24 s; later edges count in full.
                for (int i = direction.edgeIndex, len = seg.edges.size(); i < len; ++i)
                {
                    Edge edge = seg.edges.get(i);
                    double travelTime = GuidanceHelper.getTravelTime(edge);
                    // The length check avoids a division by zero; a zero-length current edge
                    // counts its whole travel time.
                    if (i == direction.edgeIndex && edge.length > 0)
                    {
                        travelTime = travelTime * direction.distToEdge / edge.length;
                    }
                    ttlSec += travelTime;
                }
            }
            // all edges of the following segments
            int segmentCount = direction.getSegmentCount();
            // Later segments are used as getSegment returns them, with no null check, so every
            // index below getSegmentCount must resolve to a segment.
            for (int segId = direction.segmentIndex + 1; segId < segmentCount; ++segId)
            {
                GuidanceSegment followingSeg = direction.getSegment(segId);
                for (int i = 0; i < followingSeg.edges.size(); ++i)
                {
                    ttlSec += GuidanceHelper.getTravelTime(followingSeg.edges.get(i));
                }
            }
        }

        int distToTurn = direction.distToTurn;
        int distToDest = direction.distToDest;

        // handle prompting value update
        if (NavGuidanceManager.getInstance().promptPending)
        {
            // With a prompt pending and 25 or less left to the destination, both distances are
            // reported as 0.
            if (distToDest <= 25)
            {
                distToTurn = 0;
                distToDest = 0;
            }
        }

        // NavGuidanceService.getCurrentSpeed and getDistanceToDestination both return this value,
        // which may have been zeroed just above.
        NavGuidanceManager.getInstance().lastStatus = distToDest;
        String roadName = GuidanceHelper.getRoadName(nextSegment);

        // get official name from current link
        String officialName = "";
        // Takes the first official name whose text is non-empty and ignores the rest; an empty
        // string means not found in the selection below.
        if (currentSegment != null && currentSegment.roadName != null && currentSegment.roadName.officialNames != null)
        {
            for (RoadName name : currentSegment.roadName.officialNames)
            {
                if (name != null && name.name != null && !name.name.text.isEmpty())
                {
                    officialName = name.name.text;
                    break;
                }
            }
        }

        // get alt name
        String altName = "";
        // Same first-non-empty rule, applied to the alternate names.
        if (currentSegment != null && currentSegment.roadName != null && currentSegment.roadName.alternateNames != null)
        {
            for (RoadName name : currentSegment.roadName.alternateNames)
            {

                if (name != null && name.name != null && !name.name.text.isEmpty())
                {
                    altName = name.name.text;
                    break;
                }
            }
        }

        // get route number
        String routeNumber = "";
        // Same rule for route numbers. These three names come from the current segment, while the
        // sign post below comes from the next one.
        if (currentSegment != null && currentSegment.roadName != null && currentSegment.roadName.routeNumbers != null)
        {
            for (RoadName name : currentSegment.roadName.routeNumbers)
            {
                if (name != null && name.name != null && !name.name.text.isEmpty())
                {
                    routeNumber = name.name.text;
                    break;
                }
            }
        }

        // get exit number
        SignPost nextSignPost = nextSegment != null ? nextSegment.signPost : null;
        String exitNumber = "";
        // The exit number is the next sign post's exit label, and stays empty when that label is
        // missing or blank.
        if (nextSignPost != null && nextSignPost.exitLabel != null && nextSignPost.exitLabel.text != null
                && !nextSignPost.exitLabel.text.isEmpty())
        {
            exitNumber = nextSignPost.exitLabel.text;
        }
        // Only when offline does a label without the word exit, in any case, get the prefix: 12A
        // becomes EXIT 12A, while Exit 12A is left as it is.
        if (!exitNumber.isEmpty() && !TnConnectivityManager.getInstance().isNetworkAvailable()
                && !exitNumber.toLowerCase().contains("exit".toLowerCase()))
        {
            exitNumber = "EXIT " + exitNumber;
        }

        // get the first sign post name
        String signFirstName = "";
        // Only the first place name of the sign post is considered.
        if (nextSignPost != null && nextSignPost.placeNames != null && nextSignPost.placeNames.size() > 0
                && !nextSignPost.placeNames.get(0).text.isEmpty())
        {
            signFirstName = nextSignPost.placeNames.get(0).text;
        }

        // no exit number for roundabout exits
        if (nextSegment != null && nextSegment.turnType == TurnType.ROUNDABOUT_EXIT)
        {
            exitNumber = "";
        }

        // get next road name
        String nextRoadName = "";
        // With no exit number the name is picked in this order: official/sign, official/alternate,
        // official, alternate, route number, sign. For example, official Main St with sign
        // Downtown gives Main St/Downtown; if all are empty, the name stays empty.
        if (exitNumber.isEmpty())
        {
            boolean hasOfficial = !officialName.isEmpty();
            boolean hasAltName = !signFirstName.isEmpty();
            boolean hasAltName2 = !altName.isEmpty();
            boolean hasRouteNumber = !routeNumber.isEmpty();
            if (hasOfficial && hasAltName)
            {
                nextRoadName = officialName + "/" + signFirstName;
            }
            else if (hasOfficial && hasAltName2)
            {
                nextRoadName = officialName + "/" + altName;
            }
            else if (hasOfficial)
            {
                nextRoadName = officialName;
            }
            else if (hasAltName2)
            {
                nextRoadName = altName;
            }
            else if (hasRouteNumber)
            {
                nextRoadName = routeNumber;
            }
            else if (hasAltName)
            {
                nextRoadName = signFirstName;
            }
        }
        else
        {
            // With an exit number, only the official and sign names are joined: EXIT 12A with
            // official Oak Rd gives EXIT 12A - Oak Rd, and with neither name the exit number is
            // used alone.
            boolean hasOfficial = !officialName.isEmpty();
            boolean hasAltName = !signFirstName.isEmpty();
            if (hasOfficial && hasAltName)
            {
                nextRoadName = exitNumber + " - " + officialName + "/" + signFirstName;
            }
            else if (hasOfficial)
            {
                nextRoadName = exitNumber + " - " + officialName;
            }
            else if (hasAltName)
            {
                nextRoadName = exitNumber + " - " + signFirstName;
            }
            else
            {
                nextRoadName = exitNumber;
            }
        }

        // if guidance is ending, then update the road name
        if (currentSegment == null)
        {
            nextRoadName = NavGuidanceManager.getInstance().getDestinationName();
        }

        // Unlike exitNumber, this is the raw exit label with no prefix and no roundabout clearing;
        // it becomes the sign text.
        String destinationName = "";
        SignPost signPost = nextSegment.signPost;
        if (signPost != null && signPost.exitLabel != null && signPost.exitLabel.text != null)
        {
            if (signPost.exitLabel.text.length() > 0)
            {
                destinationName = signPost.exitLabel.text;
            }
        }

        // ensure location bearing is correct
        Location loc = direction.navLocation;
        if (!NavGuidanceManager.getInstance().promptPending
                && direction.status == NavStatus.NAV_STATUS_ADI)
        {
            // With no previous location, or a previous speed under 2.666, the bearing is set to 0;
            // otherwise the previous bearing is carried over.
            if (prevLocation == null || prevLocation.getSpeed() < 2.666)
            {
                loc.setBearing(0);
            }
            else
            {
                loc.setBearing(prevLocation.getBearing());
            }
        }

        infoEvent.setLocation(loc);

        // Both turn fields start with the next segment's turn type; highway mode below may replace
        // nextTurnType.
        infoEvent.nextTurnType = nextSegment.turnType;
        infoEvent.turnType = nextSegment.turnType;

        // exitNumber carries the time to destination in seconds.
        infoEvent.exitNumber = (int)ttlSec;
        // roadName and distanceToTurn are provisional: highway mode below clears the road name and
        // recomputes the distance.
        infoEvent.roadName = roadName;
        infoEvent.distanceToTurn = distToTurn;

        if (direction.currentSegment != null)
        {
            // Left at the event's default when there is no current segment.
            infoEvent.distanceToNextTurn = (int)direction.nextSegment.lengthInMeter;
        }

        infoEvent.signText = destinationName;
        // remainingTime receives the distance to destination, possibly zeroed above.
        infoEvent.remainingTime = distToDest;
        infoEvent.nextRoadName = nextRoadName;
        // One-based index of the segment being driven: segmentIndex 0 gives 1.
        infoEvent.speed = direction.segmentIndex + 1;
        // set speed limit
        if (direction.edgeIndex < nextSegment.edges.size())
        {
            Edge edge = nextSegment.edges.get(direction.edgeIndex);
            int speedLimit = 0;
            if (edge != null)
            {
                // A null edge leaves the limit at 0, so any speed that converts to more than 0 mph
                // sets the flag below.
                speedLimit = GuidanceHelper.kmhToMph((int)edge.speedLimit);
            }
            infoEvent.speedLimit = speedLimit;
            // flag when the current speed is above the limit
            infoEvent.tunnel = false;
            // getSpeed is in m/s, and multiplying by 3600/1000 gives km/h: 20 m/s becomes 72 km/h,
            // which is truncated to an int before the mph conversion.
            final float speed = loc.getSpeed() * 3600 / 1000;
            final int speedInMph = GuidanceHelper.kmhToMph((int)speed);
            if (speedInMph > speedLimit)
            {
                infoEvent.tunnel = true;
            }
        }

        // set closest incident, if one was previously calculated
        TrafficIncident closestIncident = incidentDistanceCalculator.lastIncident;
        int closestIncidentId = incidentDistanceCalculator.lastId;
        // The primary incident is attached only when lastId lies strictly between 170 and 8000,
        // and that id is passed on as the stage.
        if (closestIncidentId > 170 && closestIncidentId < 8000)
        {
            infoEvent.setIncident(closestIncident);
            infoEvent.setStage(closestIncidentId);
        }

        // set second closest incident, if one was previously calculated
        closestIncident = incidentDistanceCalculator.nearestIncident;
        closestIncidentId = incidentDistanceCalculator.lastDistance;
        // The variable is reused for lastDistance, and the secondary incident is attached only for
        // values strictly between 0 and 310, which are passed on as flags.
        if (closestIncidentId > 0 && closestIncidentId < 310)
        {
            infoEvent.setSecondaryIncident(closestIncident);
            infoEvent.setFlags(closestIncidentId);
        }

        // set the flag for if the sign turn type should be used
        boolean useSignTurnType = segmentState != null ? (segmentState.announced || segmentState.approaching) : false;

        // get number of segments
        final int totalNumOfSegment = direction.getSegmentCount();

        // set heading
        infoEvent.heading = totalNumOfSegment;
        // offRoute starts as a copy of the manager's pending-prompt flag.
        infoEvent.offRoute = NavGuidanceManager.getInstance().promptPending;

        // on the last segment close to the turn, force off route
        if (direction.segmentIndex == totalNumOfSegment - 1
                && distToTurn < 200)
        {
            // On the last segment with under 200 left to the turn, the event is marked off route
            // and promptPending is set on the manager. This happens before the highway check
            // below, so that check is skipped in the same call, and later calls see the prompt as
            // pending.
            infoEvent.offRoute = true;
            NavGuidanceManager.getInstance().promptPending = true;
        }
        // set the lanes from the segment
        infoEvent.laneInfos = nextSegment.lanes;


        // ADI status while no prompt is pending

        if (direction.status == NavStatus.NAV_STATUS_ADI && !NavGuidanceManager.getInstance().promptPending)
        {
            // set the onHighway flag.
            infoEvent.onHighway = true;

            // The indicator's on-route coordinates are divided by 100000 to give the degree values
            // that are range-checked below.
            double onRouteLatitude = direction.onRouteLatitude / 100000.0;
            double onRouteLongitude = direction.onRouteLongitude / 100000.0;

            // if the onRouteLatitude and onRouteLongitude was not initialized, use the starting point of the current next segment as the 'user location' for highway mode
            if (onRouteLatitude == 0 && onRouteLongitude == 0)
            {
                // When both values are 0, the first shape point of the next segment is used
                // instead; this needs that segment to have an edge with at least one point.
                LatLon shapePoint = nextSegment.edges.get(0).points.get(0);
                onRouteLatitude = shapePoint.lat;
                onRouteLongitude = shapePoint.lon;
            }


            // The provider string is empty, and only latitude and longitude are set on this
            // location.
            Location currentLocation = new Location("");
            currentLocation.setLatitude(onRouteLatitude);
            currentLocation.setLongitude(onRouteLongitude);
            infoEvent.currentLocation = currentLocation;

            int currentEdgeIndex = direction.edgeIndex;
            int currentPointIndex = direction.pointIndex;

            double sourceLatitude = loc.getLatitude();
            double sourceLongitude = loc.getLongitude();

            // A heading of -1 means no angle was computed, which leaves turnType at L2L_CONTINUE.
            float heading = -1;
            TurnType turnType = TurnType.L2L_CONTINUE;

            if (currentEdgeIndex < nextSegment.edges.size())
            {
                LatLon pointAhead = null;
                LatLon pointNext = null;

                // ensure there are at least 2 points to evaluate
                Edge currentEdge = nextSegment.edges.get(currentEdgeIndex);
                if (currentEdge.points.size() > 1)
                {

                    // use the previous and the current shape point when the point index is inside the edge
                    if (currentPointIndex > 0 && currentPointIndex < currentEdge.points.size())
                    {
                        pointAhead = currentEdge.points.get(currentPointIndex - 1);
                        pointNext = currentEdge.points.get(currentPointIndex);
                    }
                    else
                    {
                        // otherwise use the first two shape points of the edge
                        pointAhead = currentEdge.points.get(0);
                        pointNext = currentEdge.points.get(1);
                    }

                    double pointAheadLat = pointAhead.lat;
                    double pointAheadLon = pointAhead.lon;
                    double pointNextLat = pointNext.lat;
                    double pointNextLon = pointNext.lon;


                    // Every coordinate must be in range, with latitudes strictly inside -90..90
                    // and longitudes within -180..180 inclusive; otherwise no heading is computed.
                    boolean latitudesValid =
                            sourceLatitude > -90.0 && sourceLatitude < 90 && sourceLongitude >= -180 && sourceLongitude <= 180 && onRouteLatitude > -90
                                    && onRouteLatitude < 90 && onRouteLongitude >= -180 && onRouteLongitude <= 180 && pointAheadLat > -90
                                    && pointAheadLat < 90 && pointAheadLon >= -180 && pointAheadLon <= 180 && pointNextLat > -90 && pointNextLat < 90
                                    && pointNextLon >= -180 && pointNextLon <= 180;

                    // calculate turn direction
                    if (latitudesValid)
                    {
                        // Both vectors are scaled by 100000, with latitude as the first component.
                        // One runs from the car location to the on-route point, the other along
                        // the edge from pointAhead to pointNext. The scale cancels out of the
                        // angle; dot gives its cosine and det its side.
                        double dlat = 100000 * (onRouteLatitude - sourceLatitude);
                        double dlon = 100000 * (onRouteLongitude - sourceLongitude);
                        double dlat_seg = 100000 * (pointNextLat - pointAheadLat); // nextLatitude
                        double dlon_seg = 100000 * (pointNextLon - pointAheadLon); // nextLongitude
                        double dot = dlat * dlat_seg + dlon * dlon_seg;
                        double det = dlat * dlon_seg - dlat_seg * dlon;
                        double len1 = Math.sqrt(dlat * dlat + dlon * dlon);
                        double len2 = Math.sqrt(dlat_seg * dlat_seg + dlon_seg * dlon_seg);

                        // A zero-length vector, such as the car sitting exactly on the on-route
                        // point, leaves the heading at -1.
                        if (len1 > 0 && len2 > 0)
                        {
                            double cosT = dot / len1 / len2;

                            // Rounding can push the ratio just past 1 or -1, where Math.acos
                            // returns NaN, so the value is clamped.
                            if (cosT > 1)
                            {
                                cosT = 1;
                            }
                            if (cosT < -1)
                            {
                                cosT = -1;
                            }
                            double angle = Math.acos(cosT) * 180 / 3.14159265358979;
                            // acos gives 0 to 180 degrees, and a positive det mirrors that into
                            // 180 to 360, so a right angle with det > 0 becomes 270.
                            if (det > 0)
                            {
                                angle = 360 - angle;
                            }
                            // A result of exactly 360 is reported as -1.
                            heading = (float)(angle >= 360 || angle < 0 ? -1 : angle);
                        }
                    }
                }
            }

            // map the heading to a turn type
            if (heading >= 0 && heading < 60)
            {
                // The sectors are 60 degrees wide: 30 gives L2L_TURN_SLIGHT_LEFT and 270 falls in
                // 240..300, giving L2L_TURN_RIGHT; -1 matches none.
                turnType = TurnType.L2L_TURN_SLIGHT_LEFT;
            }
            else if (heading >= 60 && heading < 120)
            {
                turnType = TurnType.L2L_TURN_LEFT;
            }
            else if (heading >= 120 && heading < 180)
            {
                turnType = TurnType.L2L_TURN_HARD_LEFT;
            }
            else if (heading >= 180 && heading < 240)
            {
                turnType = TurnType.L2L_TURN_HARD_RIGHT;
            }
            else if (heading >= 240 && heading < 300)
            {
                turnType = TurnType.L2L_TURN_RIGHT;
            }
            else if (heading >= 300 && heading < 360)
            {
                turnType = TurnType.L2L_TURN_SLIGHT_RIGHT;
            }

            infoEvent.nextTurnType = turnType;


            // get next road name
            nextRoadName = GuidanceHelper.getDisplayRoadName(null, nextSegment);
            infoEvent.nextRoadName = nextRoadName;

            infoEvent.signText = "";

            // reset the following data when on highway mode
            infoEvent.distanceToTurn = (int)GuidanceHelper.distanceMeters(loc.getLatitude(), loc.getLongitude(), onRouteLatitude, onRouteLongitude);
            infoEvent.roadName = "";
        }

        // build sign data
        int nextNum = direction.segmentIndex + 2;
        if (nextNum < totalNumOfSegment)
        {
            // set destination name on next turn
            String name2 = GuidanceHelper.getDisplayRoadName(currentSegment, direction.getSegment(nextNum));

            // Sign data is set only when the caller reports the expected direction and the next
            // segment's state was announced or approaching; currentSegment must then be non-null
            // for its turn type.
            if (directionExpected && useSignTurnType)
            {
                infoEvent.signTurnType = currentSegment.turnType;
                infoEvent.destinationName = name2;
            }
        }
        // Dispatched last, after every field, including the highway overrides, has been set.
        NavGuidanceManager.getInstance().dispatchEvent(infoEvent);
    }

}
