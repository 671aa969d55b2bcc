/*
 * encodePolyLine rounds each point to whole 1e-5 degree units and writes latitude, then longitude,
 * as differences from the previous point through encode. decodePolyLine reverses this, using
 * decode and running sums. A one-element int array carries the read position between decode calls.
 */
package com.fenvovel.entity.bindings.android.commons.util;

import com.fenvovel.entity.service.model.common.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Encodes and decodes point lists in the encoded polyline form: each coordinate in 1e-5 degrees,
 * as the difference to the point before, in 5-bit chunks offset by 63.
 */
public final class PolylineUtils {

    private PolylineUtils() {
    }

    public static String encodePolyLine(List<GeoPoint> points) {
        StringBuilder result = new StringBuilder();
        long lastLat = 0;
        long lastLon = 0;
        for (GeoPoint point : points) {
            // The differences are taken between rounded values, so rounding errors do not add up
            // along the line.
            long lat = Math.round(point.getLatitude() * 1e5);
            long lon = Math.round(point.getLongitude() * 1e5);
            encode(lat - lastLat, result);
            encode(lon - lastLon, result);
            lastLat = lat;
            lastLon = lon;
        }
        return result.toString();
    }

    private static void encode(long value, StringBuilder result) {
        // Folds the sign into the lowest bit: -179 becomes ~(-358) = 357, and 5 becomes 10.
        value = value < 0 ? ~(value << 1) : value << 1;
        // For 357 the first character is (32|5)+63 = 100, 'd', then 11+63 = 74, 'J', giving "dJ";
        // 10 needs just one character, 10+63 = 73, 'I'.
        while (value >= 0x20) {
            result.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        result.append((char) (value + 63));
    }

    /** The points of an encoded polyline; an empty list for null or "". */
    public static List<GeoPoint> decodePolyLine(String encoded) {
        List<GeoPoint> points = new ArrayList<GeoPoint>();
        if (encoded == null) {
            return points;
        }
        long lat = 0;
        long lon = 0;
        // An array so that decode can move the position the caller keeps reading from.
        int[] position = {0};
        while (position[0] < encoded.length()) {
            lat += decode(encoded, position);
            lon += decode(encoded, position);
            points.add(new GeoPoint(lat / 1e5, lon / 1e5));
        }
        return points;
    }

    private static long decode(String encoded, int[] position) {
        long result = 0;
        int shift = 0;
        int b;
        do {
            // Input that stops inside a value, or after a latitude with no longitude, makes charAt
            // throw StringIndexOutOfBoundsException.
            b = encoded.charAt(position[0]++) - 63;
            result |= (long) (b & 0x1f) << shift;
            shift += 5;
        } while (b >= 0x20);
        // Undoes the folding: 357 has its low bit set, so the result is ~(357>>1) = ~178 = -179.
        return (result & 1) != 0 ? ~(result >> 1) : result >> 1;
    }
}
