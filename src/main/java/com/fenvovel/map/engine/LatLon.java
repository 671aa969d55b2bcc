package com.fenvovel.map.engine;

/**
 * A latitude/longitude pair.
 */
final class LatLon {

    /**
     * the current latitude and longitude
     * 
     * @param latitude
     *                currentLocation Latitude
     * @param longitude
     *                currentLocation Longitude
     */
    public LatLon(double latitude, double longitude) {
	// Stored as given, with no range check or normalization.
	this.latitude = latitude;
	this.longitude = longitude;
    }

    /**
     * The location Latitude.
     */
    double latitude;
    /**
     * The location Longitude
     */
    double longitude;
}
