/*
 * Builds NavJob instances for tiles, audio, route deviation and route audio through static
 * methods; the singleton instance holds no state.
 */
package com.fenvovel.scout.module.nav.navguidance.traffic;

import android.location.Location;

import com.fenvovel.map.vo.Route;
import com.fenvovel.scout.module.nav.DestinationType;
import com.fenvovel.scout.service.module.entity.vo.Entity;

/**
 * It is the Nav Request Job Factory. 
 * 
 * (1)This is used create the job when to call the request job.
 * 
 * (2)Singleton.
 */
public final class NavJobFactory {
	private static NavJobFactory instance;
	static {
		instance = new NavJobFactory();
	}

	public static NavJobFactory getInstance() {
		return instance;
	}

	/**
	 * gridSize becomes the tile radius and zoomLevelDiffer is subtracted from zoom 17; for
	 * example, 1 and 2 give a 3 by 3 block of tiles at zoom 15.
	 */
	public static NavJob createTileJob(double latitude, double longitude, int gridSize, int zoomLevelDiffer) {
		return new TileRequestJob(latitude, longitude, gridSize, zoomLevelDiffer);
	}

	public static NavJob createAudioJob(String text, boolean useAddress){
		return new AudioRequestJob(text, useAddress);
	}
	
	/**
	 * isAvoidTraffic becomes the job flag that keeps the edge IDs of the current path out of the
	 * request.
	 */
	public static NavJob createRouteDeviationJob(Location location, Entity destination, int driveStyle, int remainingDistance, int pathIndex, boolean isAvoidTraffic, Route routeBeGuided, int segmentIndex, int edgeIndex,
			DestinationType driveType) {
		return new RouteDeviationJob(
				location, destination, driveStyle, remainingDistance, pathIndex, isAvoidTraffic, routeBeGuided, segmentIndex, edgeIndex,driveType);
	}

	/**
	 * A reroute builds the same RouteDeviationJob with the same arguments.
	 */
	public static NavJob createRerouteJob(Location location, Entity destination, int driveStyle, int remainingDistance, int pathIndex, boolean isAvoidTraffic, Route routeBeGuided, int segmentIndex, int edgeIndex,
			DestinationType driveType) {
		return createRouteDeviationJob(location, destination, driveStyle, remainingDistance, pathIndex, isAvoidTraffic, routeBeGuided, segmentIndex, edgeIndex, driveType);
	}

	/**
	 * The arguments pass straight to NavTrafficRequestJob in the same order.
	 */
	public static NavJob createRouteAudioJob(Route route, int pathIndex, int segIndex, int segCount, int poiCount, int poiRating, int distance) {
		return new NavTrafficRequestJob(route, pathIndex, segIndex, segCount, poiCount, poiRating, distance);
	}
}
