package com.fenvovel.scout.service.module.entity.util;

import com.fenvovel.foundation.vo.LatLon;

import java.util.ArrayList;

/**
 * Encodes a list of points as an encoded polyline string.
 */
public final class PolylineEncoder {

	/**
	 * @param points the geo-points
	 * @return a string of encoded polyline
	 */
	public final static String encode(ArrayList<LatLon> points) {
		LatLon last = new LatLon();
		int dLat;
		int dLon;
		int x;
		int y;
		StringBuilder result = new StringBuilder();

        last.lat = 0;
        last.lon = 0;

        // Null points give an empty string.
        if (points != null) {
        	for (LatLon point : points) {
				// Each point is stored as its offset from the previous one, scaled by 1E5 and
				// rounded; lat 38.5 from 0 gives 3850000.
				dLat = (int) (Math.round(point.lat * 1E5) - Math.round(last.lat * 1E5));
				// Zig-zag: shift left one bit and invert when negative so the sign is in bit 0; -1
				// becomes 1, 1 becomes 2.
				x = dLat < 0 ? ~(dLat << 1) : (dLat << 1);

				// Emits 5-bit groups low first; 0x20 marks that more follow and 63 moves each into
				// printable ASCII.
				while (x >= 0x20) {
					dLat = ((x & 0x1F) | 0x20) + 63;
					result.append((char)dLat);
					x >>= 5;
				}

				dLat = x + 63;
				result.append((char)dLat);

				dLon = (int) (Math.round(point.lon * 1E5) - Math.round(last.lon * 1E5));
				y = dLon < 0 ? ~(dLon << 1) : (dLon << 1);

				while (y >= 0x20) {
					dLon = ((y & 0x1F) | 0x20) + 63;
					result.append((char)dLon);
					y >>= 5;
				}

				dLon = y + 63;
				result.append((char)dLon);

				// The next delta is taken from this point's rounded value, so rounding
				// error does not add up.
				last = point;
			}
		}

		return result.toString();
	}
}
