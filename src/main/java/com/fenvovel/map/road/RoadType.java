/*
 * Enumerates road types as a protobuf enum; each constant carries a declaration index and a wire
 * number, equal here and running from 0 to 15. Conversion goes both ways: getNumber gives the wire
 * number, valueOf(int) and the RoadTypeParser map turn numbers back into constants, and
 * valueOf(EnumValueDescriptor) with getValueDescriptor links constants to the reflective
 * descriptor, the first enum type in DescriptorHolder's file descriptor.
 */
package com.fenvovel.map.road;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum RoadType implements ProtocolMessageEnum {
	/**
	 * Each constant passes (index, number): the index selects the descriptor value and the VALUES
	 * slot, and the number is what is written to the wire.
	 */
	RT_UNKNOWN(0, 0), RT_HIGHWAY(1, 1), RT_ARTERIAL(2, 2), RT_LOCAL(3, 3), RT_TERMINAL(
			4, 4), RT_FREE_RAMP(5, 5), RT_ARTERIAL_RAMP(6, 6), RT_FERRY(7, 7), RT_LOCAL_RAMP(
			8, 8), RT_SMALL_RAMP(9, 9), RT_PRIVATE(10, 10), RT_NON_NAVIGABLE(
			11, 11), RT_PEDESTRIAN(12, 12), RT_CYCLEWAY(13, 13), RT_LAYOUT(14,
			14), RT_SERVICE(15, 15);

	public final int getNumber() {
		return number;
	}

	/**
	 * A number with no case, such as -1 or 16, returns null instead of throwing, so callers must
	 * handle null.
	 */
	public static RoadType valueOf(int value) {
		switch (value) {
		case 0:
			return RT_UNKNOWN;
		case 1:
			return RT_HIGHWAY;
		case 2:
			return RT_ARTERIAL;
		case 3:
			return RT_LOCAL;
		case 4:
			return RT_TERMINAL;
		case 5:
			return RT_FREE_RAMP;
		case 6:
			return RT_ARTERIAL_RAMP;
		case 7:
			return RT_FERRY;
		case 8:
			return RT_LOCAL_RAMP;
		case 9:
			return RT_SMALL_RAMP;
		case 10:
			return RT_PRIVATE;
		case 11:
			return RT_NON_NAVIGABLE;
		case 12:
			return RT_PEDESTRIAN;
		case 13:
			return RT_CYCLEWAY;
		case 14:
			return RT_LAYOUT;
		case 15:
			return RT_SERVICE;
		default:
			return null;
		}
	}

	public static Internal.EnumLiteMap<RoadType> internalGetValueMap() {
		return internalValueMap;
	}

	/**
	 * Lookup object handed to protobuf for number-to-constant mapping; it forwards to
	 * valueOf(int).
	 */
	private static Internal.EnumLiteMap<RoadType> internalValueMap = new RoadTypeParser();

	/**
	 * Depends on the descriptor listing values in index order; RT_FERRY has index 7 and reads the
	 * eighth value.
	 */
	public final Descriptors.EnumValueDescriptor getValueDescriptor() {
		return getDescriptor().getValues().get(index);
	}

	public final Descriptors.EnumDescriptor getDescriptorForType() {
		return getDescriptor();
	}

	public static final Descriptors.EnumDescriptor getDescriptor() {
		return DescriptorHolder.getDescriptor().getEnumTypes().get(0);
	}

	/**
	 * Indexed by descriptor index, so entry i must be the constant whose index is i.
	 */
	private static final RoadType VALUES[] = { RT_UNKNOWN, RT_HIGHWAY, RT_ARTERIAL, RT_LOCAL, RT_TERMINAL, RT_FREE_RAMP, RT_ARTERIAL_RAMP, RT_FERRY, RT_LOCAL_RAMP, RT_SMALL_RAMP, RT_PRIVATE, RT_NON_NAVIGABLE, RT_PEDESTRIAN, RT_CYCLEWAY, RT_LAYOUT, RT_SERVICE, };

	/**
	 * Rejects descriptors from other enum types; for a matching one, index 5 returns VALUES[5],
	 * RT_FREE_RAMP.
	 */
	public static RoadType valueOf(Descriptors.EnumValueDescriptor desc) {
		if (desc.getType() != getDescriptor()) {
			throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
		}
		return VALUES[desc.getIndex()];
	}

	private final int index;
	private final int number;

	private RoadType(int index, int value) {
		this.index = index;
		this.number = value;
	}

	public static final int RT_UNKNOWN_VALUE = 0;
	public static final int RT_HIGHWAY_VALUE = 1;
	public static final int RT_ARTERIAL_VALUE = 2;
	public static final int RT_LOCAL_VALUE = 3;
	public static final int RT_TERMINAL_VALUE = 4;
	public static final int RT_FREE_RAMP_VALUE = 5;
	public static final int RT_ARTERIAL_RAMP_VALUE = 6;
	public static final int RT_FERRY_VALUE = 7;
	public static final int RT_LOCAL_RAMP_VALUE = 8;
	public static final int RT_SMALL_RAMP_VALUE = 9;
	public static final int RT_PRIVATE_VALUE = 10;
	public static final int RT_NON_NAVIGABLE_VALUE = 11;
	public static final int RT_PEDESTRIAN_VALUE = 12;
	public static final int RT_CYCLEWAY_VALUE = 13;
	public static final int RT_LAYOUT_VALUE = 14;
	public static final int RT_SERVICE_VALUE = 15;

}
