/*
 * Road categories used for guidance, each tied to an integer code 0 to 10; valueOf(int) returns
 * the constant with the matching code, or null for a code such as 11.
 */
package com.fenvovel.map.vo;

public enum GuidanceRoadType {
	
	GRT_UNKNOWN(0),
	GRT_HIGHWAY(1),
	GRT_ARTERY(2),
	GRT_LOCAL(3),
	GRT_PRIVATE(4),
	GRT_ROUNDABOUT(5),
	GRT_FERRY(6),
	GRT_TUNNEL(7),
	GRT_BRIDGE(8),
	GRT_RAMP(9),
	GRT_INTERSECTION(10);

	private int code;

	GuidanceRoadType(int code) {
		this.code = code;
	}

	public final int value() {
		return code;
	}

	public static GuidanceRoadType valueOf(int code) {
		for (GuidanceRoadType type : GuidanceRoadType.values()) {
			if (type.value() == code) {
				return type;
			}
		}
		return null;
	}
	
}
