/*
 * Produces simulated locations, either a fixed anchor position or movement along a route driven by
 * AlongRouteSimulator. The constructor parses the anchor from SimulationConfig and seeds the
 * forwarder's lastLocation. Each readLocation call reports the current position. Once a navigator
 * is set and five warm-up calls have passed, it also advances the navigator by a speed-based
 * distance and takes the next position from its simulatedLocation. A failure during a step drops
 * the navigator, which returns the simulator to the static position.
 */
package com.fenvovel.core.gps;

import android.location.Location;

import com.fenvovel.map.vo.Edge;
import com.fenvovel.map.vo.GuidanceSegment;
import com.fenvovel.map.vo.Path;

final class RouteSimulator extends MockLocationProvider
{
    /**
     * Null means no route. It is cleared by readLocation on any step failure.
     */
    AlongRouteSimulator navigator;
    Location location;
    double anchorLat;
    double anchorLng;
    double currentLat;
    double currentLng;
    /**
     * Counts calls made with an active route not at its end; the first five report speed 0.
     */
    int stepCount;
    /**
     * A positive value replaces the edge speed; 0 or less means no override.
     */
    int speedOverride;

    public RouteSimulator(final LocationForwarder forwarder, final SimulationConfig config) {
        super(LocationMode.alongRoute, forwarder);
        final String anchorLocation = config.getProperty("location.default.anchor");
        final String anchorInfo = anchorLocation.trim();
        // The anchor has the form "lat,lng", so " 52.52, 13.40 " splits at the comma and trims to
        // 52.52 and 13.40. Without a comma, indexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException.
        final int separatorIndex = anchorInfo.indexOf(",");
        final String latString = anchorInfo.substring(0, separatorIndex);
        final String lngString = anchorInfo.substring(separatorIndex + 1);
        final double startLat = this.anchorLat = Double.parseDouble(latString.trim());
        this.currentLat = startLat;
        final double startLng = this.anchorLng = Double.parseDouble(lngString.trim());
        this.currentLng = startLng;
        (this.location = new Location(this.mode.name())).setLatitude(this.currentLat);
        this.location.setLongitude(currentLng);
        this.location.setBearing(90f); // east
        this.location.setTime(System.currentTimeMillis());
        // Seeding lastLocation gives the forwarder a position before the first readLocation.
        forwarder.lastLocation = this.location;
    }

    @Override
    protected final Location readLocation() {
        final Location location = new Location(this.mode.name());
        if (this.navigator == null) {
            location.setLatitude(this.currentLat);
            location.setLongitude(currentLng);
            location.setTime(System.currentTimeMillis());
            return location;
        }
        final long now = System.currentTimeMillis();
        try {
            // This is the position before this step's move, so each reported fix lags the
            // navigator by one call.
            location.setLatitude(this.currentLat);
            location.setLongitude(currentLng);
            location.setAccuracy(5.0f);
            location.setTime(now);
            final AlongRouteSimulator navigator = this.navigator;
            final Path path = navigator.route.paths.get(navigator.legIndex);
            // True only on the last point of the last edge of the last segment of the path at
            // legIndex. In that case the fix is stationary and stepCount stops growing.
            final boolean reachedDestination = navigator.segmentIndex == path.getSegments().size() - 1 && navigator.currentSegment() != null && navigator.edgeIndex == navigator.currentSegment().edges.size() - 1 && navigator.currentEdge() != null && navigator.pointIndex == navigator.currentEdge().points.size() - 1;
            if (reachedDestination) {
                location.setSpeed(0.0f);
                location.setBearing(0.0f);
                return location;
            }
            if (this.stepCount < 5) {
                location.setSpeed(0.0f);
                location.setBearing(0.0f);
            }
            else {
                final AlongRouteSimulator navigator2 = this.navigator;
                final Edge edge = navigator2.currentEdge();
                final double prevLat = (edge == null) ? 0.0 : edge.points.get(navigator2.pointIndex).lat;
                final AlongRouteSimulator navigator3 = this.navigator;
                final Edge edge2 = navigator3.currentEdge();
                final double _prevLat = prevLat;
                final double prevLng = (edge2 == null) ? 0.0 : edge2.points.get(navigator3.pointIndex).lon;
                // The bearing runs from the current edge point to the navigator's coordinate, both
                // scaled to integers by 100000 (for example 52.52 becomes 5252000). A null edge
                // uses 0,0 as the start.
                final int bearing = MapResourceRequest.getBearing((int)(_prevLat * 100000.0), (int)(prevLng * 100000.0), (int)(100000.0 * this.navigator.getCoordinate(true)), (int)(100000.0 * this.navigator.getCoordinate(false)));
                location.setLatitude(this.currentLat);
                location.setLongitude(currentLng);
                float speed;
                // The first positive value wins, in this order: the override, then the edge speed,
                // then 25.
                if (this.speedOverride > 0) {
                    speed = this.speedOverride;
                }
                else if (this.navigator.currentEdge() != null && this.navigator.currentEdge().speed > 0.0) {
                    speed = (float)this.navigator.currentEdge().speed;
                }
                else {
                    speed = 25.0f;
                }
                location.setSpeed(speed);
                location.setBearing((float)bearing);
                location.setTime(now);
                final AlongRouteSimulator navigator4 = this.navigator;
                // Scales speed by 73590/8192 with rounding, then takes a tenth. Speed 25 gives
                // (1839750 + 4096) >> 13 = 225, so offsetInEdge grows by 22.
                final int unitsTraversed = (int)speed * 73590 + 4096 >> 13;
                final int distanceToTravel = this.navigator.offsetInEdge + unitsTraversed / 10;
                final GuidanceSegment segment = navigator4.currentSegment();

                final boolean segmentOk = (segment != null && segment.edges.size() > 0) ? true : false;

                // A missing or empty segment leaves the navigator unmoved, yet its
                // simulatedLocation is still copied below.
                if (segmentOk) {
                    navigator4.offsetInEdge = distanceToTravel;
                    navigator4.normalizeIndices();
                    navigator4.updateLocation(navigator4.route);
                }
                this.currentLat = this.navigator.simulatedLocation.getLatitude();
                this.currentLng = this.navigator.simulatedLocation.getLongitude();
            }
            ++this.stepCount;
        }
        catch (Throwable t) {
            // Any failure, including index errors, discards the navigator; the location built so
            // far is still returned.
            t.printStackTrace();
            this.navigator = null;
        }
        return location;
    }
}
