/*
 * Turns a polygon or a point list into one string, writing each point as latitude, comma,
 * longitude and a closing semicolon, e.g. "lat1,lon1;lat2,lon2;".
 */
package com.fenvovel.entity.bindings.android.cloud.converter;

import com.fenvovel.entity.service.model.common.GeoPoint;
import com.fenvovel.entity.service.model.common.Polygon;

import java.util.List;

public class RequestConverter {

	/**
	 * A null polygon or null point list yields null, while the list overload yields an empty
	 * string for null.
	 */
	public static String formatGeoPoints(Polygon polygon) {
		if (polygon != null && polygon.getPoints() != null) {
			return formatGeoPoints(polygon.getPoints());
		}
		return null;
	}

	public static String formatGeoPoints(List<GeoPoint> geoPoints) {
		StringBuilder strBuilder = new StringBuilder();
		if (geoPoints != null) {
			for (GeoPoint p : geoPoints) {
				strBuilder.append(p.getLatitude()).append(",").append(p.getLongitude()).append(";");
			}
		}
		return strBuilder.toString();
	}
}
