package com.fenvovel.scout.log.Analytics;

/**
 * Defines constants that specify the type of route event: request route, 
 * detour, waypoints, and deviation reroute. 
 * 
 *
 */
public enum RouteEventType {

	/** It means that a route request was sent. */
	ROUTE_REQUEST,
	/** It means that the route deviated (off-route). */
	DEVIATION,
	/** It means that a user added or removed a waypoint. */
	WAYPOINT,
	/** It means that the route was resumed. */
	RESUME_ROUTE,
	/** It means Resume after waypoints in a multi-destination trip. */
	RESUME_FROM_WP,
	/** It means a detour. */
	DETOUR,
	/** It means a user removed a waypoint. */
	WAYPOINT_DELETED;
	
}
