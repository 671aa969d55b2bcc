package com.fenvovel.scout.log.Analytics;

/**
 * Defines constants that specify the features on map that encompasses icons
 * like traffic incidents, traffic cameras, etc.
 * 
 *
 */
public enum MapFeatureType {

	/** Map marker representing traffic incident */
	TRAFFIC_INCIDENT_ALERT,

	/** Map marker representing traffic camera */
	TRAFFIC_CAMERA_ALERT,

	/** Map type: satellite map */
	SATELLITE_MAP_VIEW;

}
