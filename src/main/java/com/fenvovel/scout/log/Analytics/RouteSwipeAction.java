package com.fenvovel.scout.log.Analytics;

/**
 * Defines constants that specify the action  that occurred when a user swiped 
 * the map.
 * 
 *
 */
public enum RouteSwipeAction {

	/**
	 * the map swipped 
	 */
	SWIPE, 
	/**
	 * the action after detour
	 */
	DETOUR, 
	/**
	 * cancel
	 */
	CANCEL;

}
