package com.fenvovel.scout.util;

import android.location.Location;

import com.fenvovel.foundation.vo.LatLon;

/**
 * Utility to calculate distance.
 *
 */
public final class DistanceUtils {
    /**
     * Calculate distance between two coordinates.
     * @param lat1 lat value of coordinate 1
     * @param lon1 lon value of coordinate 1
     * @param lat2 lat value of coordinate 2
     * @param lon2 lon value of coordinate 2
     * @return {@code int} calculated distance
     */
    public static int distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        // Truncates toward zero, so 12.9 m is returned as 12.
        float[] results = new float[1];

        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return (int) results[0];
    }

    /**
     * Calculate distance from one point to an established location.
     * @param point the given point
     * @param target the established location
     * @return distance value
     */
    public static int distanceToLocation(LatLon point, Location target) {
        // -1 marks that a point or location was missing.
        int distance = -1;
        if (null != point && null != target) {
            float[] results = new float[3];
            Location.distanceBetween(point.lat, point.lon, target.getLatitude(), target
                    .getLongitude(), results);
            distance = (int) results[0];
        }
        return distance;
    }

    public static int distanceBetweenPoints(LatLon point1, LatLon point2) {
        // Only point1 is checked against null; point2 must not be null.
        int distance = -1;
        if (null != point1) {
            float[] results = new float[3];
            Location.distanceBetween(point1.lat, point1.lon, point2.lat, point2
                    .lon, results);
            distance = (int) results[0];
        }
        return distance;
    }

    /**
     * Calculate the distance between two locations.
     * @param location1 the first location
     * @param location2 the last location
     * @return distance value
     */
    public static int distanceBetweenLocations(Location location1, Location location2) {
        int distance = -1;
        // Only location1 is checked against null; location2 must not be null.
        if (null != location1) {
            float[] results = new float[3];
            Location.distanceBetween(location1.getLatitude(), location1.getLongitude(), location2
                    .getLatitude(), location2.getLongitude(), results);
            distance = (int) results[0];
        }
        return distance;
    }

    /**
     * Convert miles to meters.
     * @param miles the distance in miles
     * @return distance value in meters
     */
    public static double milesToMeters(double miles) {
		// 1 mile is 1609.34 m, so 2 miles gives 3218.68.
		return miles * 1000 * 1.60934;
	}

    /**
     * Convert kilometers to meters.
     * @param kilometers the distance in kilometers
     * @return distance value in meters
     */
    public static double kilometersToMeters(double kilometers) {
		return kilometers * 1000;
	}
}
