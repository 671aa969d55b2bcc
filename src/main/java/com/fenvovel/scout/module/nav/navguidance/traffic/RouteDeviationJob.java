/*
 * Asks the map service for a new route from the current location to the destination after the
 * driver leaves the guided route. On success deviationRoute holds the first returned route and the
 * result is logged to analytics; a non-Ok status leaves it null. A MapException is retried once,
 * and a second one sets failed. When most of a long route is still ahead, the request carries the
 * edge IDs of the rest of the current path through routeOption.thirdList.
 */
package com.fenvovel.scout.module.nav.navguidance.traffic;

import android.location.Location;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.map.MapException;
import com.fenvovel.map.vo.Edge;
import com.fenvovel.map.vo.GuidanceSegment;
import com.fenvovel.map.vo.Path;
import com.fenvovel.map.vo.Route;
import com.fenvovel.map.vo.RouteOption;
import com.fenvovel.map.vo.RouteRequest;
import com.fenvovel.map.vo.RouteResponse;
import com.fenvovel.map.vo.ServiceStatusCode;
import com.fenvovel.map.vo.WayPointType;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.log.AnalyticsLogger;
import com.fenvovel.scout.log.Analytics.RouteEventType;
import com.fenvovel.scout.log.NavAnalytics;
import com.fenvovel.scout.module.nav.DestinationType;
import com.fenvovel.scout.module.nav.movingmap.NavSessionStore;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.scout.service.module.entity.vo.Entity;

import java.util.ArrayList;

import org.json.JSONException;

public final class RouteDeviationJob extends NavJob {
	/**
	 * Set only after two MapExceptions in a row; a JSONException ends the job with failed still
	 * false.
	 */
	public boolean failed;
	private Entity destination;
	private int pathIndex;
	/**
	 * When true, no edge IDs are sent, whatever the distance.
	 */
	private boolean skipListing;
	private int mode;
	/**
	 * Meters remaining on the guided route, compared with its total distance.
	 */
	private int routeDistance;
	private Route currentRoute;
	public Route deviationRoute;
	private Location location;
	/**
	 * startSegment and startEdge mark the driver's position; getEdgeStrings collects the edges
	 * after it.
	 */
	private int startSegment;
	private int startEdge;
	private int retryCount;
	private DestinationType driveType;

	public RouteDeviationJob(Location location, Entity destination, int driveStyle, int remainingDistance,
			int pathIndex, boolean isAvoidTraffic, Route routeBeGuided, int segmentIndex, int edgeIndex,DestinationType driveType) {
		this.location = location;
		this.destination = destination;
		this.mode = driveStyle;
		this.routeDistance = remainingDistance;
		this.pathIndex = pathIndex;
		this.skipListing = isAvoidTraffic;
		this.currentRoute = routeBeGuided;
		this.startSegment = segmentIndex;
		this.startEdge = edgeIndex;
		this.driveType = driveType;
	}

	@Override
	protected final void execute() {
		do {
			RouteRequest request = new RouteRequest();
			com.fenvovel.map.vo.Location loc = new com.fenvovel.map.vo.Location();
			LatLon ll = new LatLon();
			ll.lat = this.location.getLatitude();
			ll.lon = this.location.getLongitude();
			loc.latLon = ll;
			request.origin = loc;
			com.fenvovel.map.vo.Location destLoc = new com.fenvovel.map.vo.Location();
			destLoc.latLon = this.destination.location;
			destLoc.address = this.destination.displayAddress;
			request.destination = destLoc;
			request.avoidHighways = true;
			request.resultCount = 1;
			request.priority = this.mode;
			request.avoidUnpaved = true;
			request.avoidFerries = true;
			request.preferScenic = true;
			// The heading is the bearing in degrees, or -1 when the location has no bearing.
			request.heading = this.location.hasBearing() ? (int) this.location.getBearing() : -1;
			// Speed is truncated to a whole number.
			request.vehicleSpeed = (int) this.location.getSpeed();

			// Any via point of type AutoCalculatedWayPoint is dropped, while the others keep their
			// order.
			if (request.viaLocations != null) {
				ArrayList<com.fenvovel.map.vo.Location> newViaLocations = new ArrayList<com.fenvovel.map.vo.Location>(
						request.viaLocations.size());
				for (com.fenvovel.map.vo.Location via : request.viaLocations) {
					if (via.locationType != WayPointType.AutoCalculatedWayPoint) {
						newViaLocations.add(via);
					}
				}
				request.viaLocations = newViaLocations;
			}

			// The options object returned by NavSessionStore gets its thirdList replaced below.
			RouteOption routeOptions = NavSessionStore.getRouteOptions();

			// set travel style to the route request
			request.travelMode = NavSessionStore.getRouteStyle();
			request.routeOption = routeOptions;

			double bearing = this.routeDistance;
			double distance = 1.0D * this.currentRoute.routeInfo.distance;
			double percentage = bearing / distance;
			// Edge IDs are sent only if skipListing is false, at least 5000 remain and the
			// remaining share is at least 0.8; for example, 9000 of 10000 (0.9) sends them, but
			// 4000 remaining does not.
			bearing = skipListing ? 0 : this.routeDistance < 5000 ? 0 : percentage < 0.8 ? 0 : 1;
			if (bearing != 0) {
				ArrayList<String> eStrings = this.getEdgeStrings();
				if (eStrings != null) {
					request.routeOption.thirdList = eStrings;
				} else {
					request.routeOption.thirdList = new ArrayList<String>();
				}

			} else {
				request.routeOption.thirdList = new ArrayList<String>();
			}

			ServiceContext context = request.context = ContextManager.getInstance().createServiceContext(
					"RouteCalculation");

			try {
				RouteResponse response = ServiceLocator.getInstance().getMapService().requestRoute(request);
				int status = response.status.status;
				// Only an Ok status takes the first route; any other status clears deviationRoute
				// but is still logged below.
				if (response.status.status == ServiceStatusCode.Ok.value()) {
					this.deviationRoute = response.routes.get(0);

					//log route info
					Entity origin = new Entity();
					// Fresh entities carrying only coordinates are built for the route log.
					LatLon originLatLon = new LatLon();
					originLatLon.lat = loc.latLon.lat;
					originLatLon.lon = loc.latLon.lon;
					origin.location = originLatLon;

					Entity destination = new Entity();
					LatLon destinationLatLon = new LatLon();
					destinationLatLon.lat = this.destination.location.lat;
					destinationLatLon.lon = this.destination.location.lon;
					destination.location = destinationLatLon;
					NavAnalytics.logRoute(origin, destination, response, RouteEventType.DEVIATION, "USER");
				} else {
					this.deviationRoute = null;
				}
				AnalyticsLogger.logRouteRequest(context, status, loc, destLoc, this.destination, request.travelMode, response,
						request.avoidTolls, "Deviation");

				// Any response, Ok or not, ends the loop.
				break;
			} catch (MapException e) {
				Logger.log(LogPriority.warn, getClass(), "MapRouteResourceRequestJob failed.", e);
				// The first failure loops back to rebuild and resend the request; the second sets
				// failed and stops.
				if (this.retryCount <= 0) {
					retryCount++;
				} else {
					this.failed = true;
					break;
				}
			} catch (JSONException e) {
				Logger.log(LogPriority.warn, getClass(), "MapRouteResourceRequestJob", e);
				break;
			}
		} while (true);
	}

	/**
	 * Collects the edge IDs ahead of the driver: only the edges after startEdge in startSegment,
	 * then every edge of the later segments. Returns null when the path or its segments are
	 * missing. For example, startSegment 2 and startEdge 3 take segment 2 from edge 4 onward.
	 */
	private ArrayList<String> getEdgeStrings() {
		// pathIndex must be a valid index into currentRoute.paths.
		Path deviationPath = currentRoute.paths.get(pathIndex);

		if (deviationPath != null && deviationPath.getSegments() != null) {
			ArrayList<String> edgeStrings = new ArrayList<String>();
			// collect the edges ahead of the current position
			int i = startSegment;
			for (int n = deviationPath.getSegments().size(); i < n; i++) {
				GuidanceSegment seg = deviationPath.getSegments().get(i);
				int j = (i == startSegment) ? startEdge + 1 : 0;
				for (int nn = seg.edges.size(); j < nn; j++) {
					Edge edge = seg.edges.get(j);
					if (edge.edgeIds != null) {
						edgeStrings.addAll(edge.edgeIds);
					}
				}
			}
			return edgeStrings;
		} else {
			return null;
		}

	}

}
