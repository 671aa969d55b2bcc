/*
 * Measures how far ahead along the guided route a traffic incident lies, using a NavIndicator that
 * supplies segments, edges and the current position. distanceToIncident first places the incident
 * on the route. It stores the incident's segment, edge, nearest shape point and distance from the
 * segment start in an IncidentSearchState. It then subtracts or adds the driver's progress to get
 * the result. copyAliasesToFields copies the working fields into the last* fields.
 */
package com.fenvovel.scout.module.nav.navguidance;

import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.map.vo.Edge;
import com.fenvovel.map.vo.GuidanceSegment;
import com.fenvovel.map.vo.TrafficIncident;
import com.fenvovel.positionengine.api.NavIndicator;

import java.util.Iterator;

public final class IncidentDistanceCalculator {
	public int lastDistance;
	int lastId;
	TrafficIncident lastIncident;
	int lastIndex;
	TrafficIncident nearestIncident;
	TrafficIncident trafficIncident;
	TrafficIncident cameraIncident;
	int trafficDistance;
	int cameraDistance;
	int incidentCount;

	IncidentDistanceCalculator() {
	}

	final void copyAliasesToFields() {
		lastIncident = trafficIncident;
		nearestIncident = cameraIncident;
		lastId = trafficDistance;
		lastDistance = cameraDistance;
		lastIndex = incidentCount;
	}

	/**
	 * Delegates unchanged to distanceToIncident.
	 */
	final int distanceTo(NavIndicator navIndicator, int incidentId) { return distanceToIncident(navIndicator, incidentId); }

	final int distanceToIncident(NavIndicator navIndicator, int incidentId) {
		IncidentSearchState state = new IncidentSearchState(this);
		// Returns meters to the incident, or -1 when it is not ahead of the driver.
		int segIndex = 0;
		search: for (int segCount = navIndicator.getSegmentCount(); segIndex < segCount; segIndex++) {
			GuidanceSegment segment = navIndicator.getSegment(segIndex);
			// d1 sums the lengths of the edges before the current one within this segment and
			// restarts at zero for each segment.
			double d1 = 0.0D;
			int edgeIndex = 0;
			for (int edgeCount = segment.edges.size(); edgeIndex < edgeCount; edgeIndex++) {
				Edge edge = segment.edges.get(edgeIndex);
				if (edge.incidents != null) {
					Iterator<TrafficIncident> it = edge.incidents.iterator();
					while (it.hasNext()) {
						TrafficIncident incident = it.next();
						if (incident.sequence == incidentId) {
							state.segmentIndex = segIndex;
							state.edgeIndex = edgeIndex;
							state.pointIndex = 0;
							int pointCount = edge.points.size();
							LatLon latLon1 = incident.location;
							double d5 = 1e+010D; // start value for the nearest shape segment search
							int pointIndex = 0;
							// Finds the shape piece nearest the incident; for example, with points
							// P0..P3 and the incident nearest P1-P2, pointIndex becomes 1.
							while (pointIndex < pointCount - 1) {
								LatLon latLon2 = edge.points.get(pointIndex);
								LatLon latLon3 = edge.points.get(pointIndex + 1);
								double distance = GuidanceHelper.distanceToSegment(latLon1, latLon2, latLon3);
								if (distance < d5) {
									state.pointIndex = pointIndex;
									d5 = distance;
								}
								pointIndex++;
							}
							d5 = 0.0D;
							for (int j = 0; j < state.pointIndex; j++) {
								LatLon latLon4 = edge.points.get(j);
								LatLon latLon5 = edge.points.get(j + 1);
								d5 += GuidanceHelper.distanceMeters(latLon4.lat, latLon4.lon, latLon5.lat, latLon5.lon);
							}

							LatLon latLon6 = edge.points.get(state.pointIndex);
							// Distance from the segment start is the earlier edges (d1), plus the
							// path from P0 to P1 along the shape, plus the straight line from P1
							// to the incident.
							state.distance = GuidanceHelper.distanceMeters(latLon6.lat, latLon6.lon, latLon1.lat, latLon1.lon) + d5 + d1;
							break search;
						}
					}
				}
				d1 += edge.length;
			}
		}

		double d3 = GuidanceHelper.getRemainingDistance(navIndicator.getSegment(navIndicator.segmentIndex), navIndicator.edgeIndex,
				navIndicator.distToEdge);
		int i;
		// When no incident matches, state keeps segment 0 and distance 0.
		if (navIndicator.segmentIndex > state.segmentIndex) {
			i = -1;
		} else if (navIndicator.segmentIndex == state.segmentIndex) {
			if (state.distance > d3) {
				i = (int) (state.distance - d3);
			} else {
				i = -1;
			}
		} else {
			// Example: driver on segment 1 with distToTurn 200, segment 2 edges totalling 1500,
			// incident 300 m into segment 3, giving 200 + 1500 + 300 = 2000.
			double d5 = navIndicator.distToTurn;
			for (int k = navIndicator.segmentIndex + 1; k < state.segmentIndex; k++) {
				GuidanceSegment segment = navIndicator.getSegment(k);
				int l = 0;
				double d4 = 0.0D;
				for (int i1 = segment.edges.size(); l < i1; l++) {
					d4 += segment.edges.get(l).length;
				}

				d5 += d4;
			}

			i = (int) (state.distance + d5);
		}

		return i;
	}
}
