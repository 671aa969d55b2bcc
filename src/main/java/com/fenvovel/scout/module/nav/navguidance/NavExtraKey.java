package com.fenvovel.scout.module.nav.navguidance;

/**
 * the keys to pass parameter when call navigation guidance service.
 */
public enum NavExtraKey {

	/**
	 * Each name() is used as a Bundle key, so renaming a constant changes the key.
	 */
	isDefaultSelectedRoute, // used for starting navigation, indicate whether the selected route is default.
	route, // used for starting navigation, route to be navigated.
	destination, // destination entity.
	zoomLevel, // used for starting navigation, zoom level of map page.
	trafficListPlayIncident, // used for playing audio of 1 traffic incident
	turnSegment,// used when play route audio.
	driveType, // drive type
}
