/*
 * Lists road types from GRT_UNKNOWN to GRT_INTERSECTION, each carrying a position index and a
 * number; the two are equal for every constant, running from 0 to 10. Numbers map to constants
 * through valueOf(int), and enum value descriptors map back through the VALUES array by index. The
 * type's own descriptor is entry 9 of the enum list in MapProtoDescriptors.
 */
package com.fenvovel.map.descriptors;

import com.google.b.ck;
import com.google.b.cl;
import com.google.b.ea;
import com.google.b.ek;

public enum RoadType implements ek {
	GRT_UNKNOWN(0, 0), GRT_HIGHWAY(1, 1), GRT_ARTERY(2, 2), GRT_LOCAL(3, 3), GRT_PRIVATE(4, 4), GRT_ROUNDABOUT(5, 5), GRT_FERRY(
	        6, 6), GRT_TUNNEL(7, 7), GRT_BRIDGE(8, 8), GRT_RAMP(9, 9), GRT_INTERSECTION(10, 10);
	public static final int GRT_ARTERY_VALUE = 2;
	public static final int GRT_BRIDGE_VALUE = 8;
	public static final int GRT_FERRY_VALUE = 6;
	public static final int GRT_HIGHWAY_VALUE = 1;
	public static final int GRT_INTERSECTION_VALUE = 10;
	public static final int GRT_LOCAL_VALUE = 3;
	public static final int GRT_PRIVATE_VALUE = 4;
	public static final int GRT_RAMP_VALUE = 9;
	public static final int GRT_ROUNDABOUT_VALUE = 5;
	public static final int GRT_TUNNEL_VALUE = 7;
	public static final int GRT_UNKNOWN_VALUE = 0;
	/**
	 * Set in the static block and returned by internalGetValueMap.
	 */
	private static ea<RoadType> valueMap;
	/**
	 * Ordered by index; valueOf(cl) indexes it directly, so this order must match each constant's
	 * index.
	 */
	private static final RoadType[] VALUES;
	private final int index;
	private final int number;

	@Override
	public final int getNumber() {
		return this.number;
	}

	/**
	 * Returns null rather than throwing for any number outside 0 to 10, for example valueOf(11).
	 */
	public static RoadType valueOf(int i) {
		RoadType roadType;
		switch (i) {
		case 0:
			roadType = GRT_UNKNOWN;
			break;
		case 1:
			roadType = GRT_HIGHWAY;
			break;
		case 2:
			roadType = GRT_ARTERY;
			break;
		case 3:
			roadType = GRT_LOCAL;
			break;
		case 4:
			roadType = GRT_PRIVATE;
			break;
		case 5:
			roadType = GRT_ROUNDABOUT;
			break;
		case 6:
			roadType = GRT_FERRY;
			break;
		case 7:
			roadType = GRT_TUNNEL;
			break;
		case 8:
			roadType = GRT_BRIDGE;
			break;
		case 9:
			roadType = GRT_RAMP;
			break;
		case 10:
			roadType = GRT_INTERSECTION;
			break;
		default:
			roadType = null;
			break;
		}
		return roadType;
	}

	public static ea<RoadType> internalGetValueMap() {
		return valueMap;
	}

	public final cl getValueDescriptor() {
		return (cl) getDescriptor().d().get(this.index);
	}

	public final ck getDescriptorForType() {
		return getDescriptor();
	}

	public static final ck getDescriptor() {
		return (ck) MapProtoDescriptors.getDescriptor().d().get(9);
	}

	/**
	 * Uses descriptor.a as the position, so a descriptor with a = 5 yields GRT_ROUNDABOUT; a
	 * descriptor whose c is not this type's descriptor, compared by identity, throws
	 * IllegalArgumentException.
	 */
	public static RoadType valueOf(cl descriptor) {
		if (descriptor.c == getDescriptor()) {
			return VALUES[descriptor.a];
		}
		throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
	}

	static {
		VALUES = new RoadType[] { GRT_UNKNOWN, GRT_HIGHWAY, GRT_ARTERY, GRT_LOCAL, GRT_PRIVATE, GRT_ROUNDABOUT,
		        GRT_FERRY, GRT_TUNNEL, GRT_BRIDGE, GRT_RAMP, GRT_INTERSECTION };
		valueMap = new RoadTypeValueMap();
	}

	private RoadType(int index, int number) {
		this.index = index;
		this.number = number;
	}
}
