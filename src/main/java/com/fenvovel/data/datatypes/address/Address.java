/*
 * A plain holder of a name and integer coordinates. 37.12345 degrees is kept as 3712345, and 180
 * degrees as 18000000, well inside the int range.
 */
package com.fenvovel.data.datatypes.address;

/**
 * A named place; latitude and longitude in degrees times 100000.
 */
public class Address {
	private String name;
	private int latitude;
	private int longitude;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final int getLatitude() {
		return latitude;
	}

	public final void setLatitude(int latitude) {
		this.latitude = latitude;
	}

	public final int getLongitude() {
		return longitude;
	}

	public final void setLongitude(int longitude) {
		this.longitude = longitude;
	}
}
