/*
 * Protobuf enum for the type of a road segment, numbered 0 to 5. The index and wire number of each
 * constant are equal, and RST_UNKNOWN (0) is the default that RoadSegment and its builder start
 * with. valueOf(int) maps wire numbers back, and the descriptor methods read enum type 0 of
 * RoadProto's file descriptor through the stored index.
 */
package com.fenvovel.map.road;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum RoadSegmentType
		implements
			ProtocolMessageEnum {

	/**
	 * <code>RST_UNKNOWN = 0;</code>
	 */
	RST_UNKNOWN(0, 0),
	/**
	 * <code>RST_COMMON = 1;</code>
	 */
	RST_COMMON(1, 1),
	/**
	 * <code>RST_JUNCTION = 2;</code>
	 */
	RST_JUNCTION(2, 2),
	/**
	 * <code>RST_RAMP = 3;</code>
	 */
	RST_RAMP(3, 3),
	/**
	 * <code>RST_BRIDGE = 4;</code>
	 */
	RST_BRIDGE(4, 4),
	/**
	 * <code>RST_TUNNEL = 5;</code>
	 */
	RST_TUNNEL(5, 5),
	;

	/**
	 * <code>RST_UNKNOWN = 0;</code>
	 */
	public static final int RST_UNKNOWN_VALUE = 0;
	/**
	 * <code>RST_COMMON = 1;</code>
	 */
	public static final int RST_COMMON_VALUE = 1;
	/**
	 * <code>RST_JUNCTION = 2;</code>
	 */
	public static final int RST_JUNCTION_VALUE = 2;
	/**
	 * <code>RST_RAMP = 3;</code>
	 */
	public static final int RST_RAMP_VALUE = 3;
	/**
	 * <code>RST_BRIDGE = 4;</code>
	 */
	public static final int RST_BRIDGE_VALUE = 4;
	/**
	 * <code>RST_TUNNEL = 5;</code>
	 */
	public static final int RST_TUNNEL_VALUE = 5;

	public final int getNumber() {
		return value;
	}

	/**
	 * Returns null for numbers outside 0 to 5, e.g. 6; the builder's parser then keeps such a
	 * value as an unknown varint on field 3.
	 */
	public static RoadSegmentType valueOf(final int value) {
		switch (value) {
		case 0:
			return RST_UNKNOWN;
		case 1:
			return RST_COMMON;
		case 2:
			return RST_JUNCTION;
		case 3:
			return RST_RAMP;
		case 4:
			return RST_BRIDGE;
		case 5:
			return RST_TUNNEL;
		default:
			return null;
		}
	}

	public static Internal.EnumLiteMap<RoadSegmentType> internalGetValueMap() {
		return valueMap;
	}

	/**
	 * Handed out by internalGetValueMap; its lookups end in valueOf(int).
	 */
	private static Internal.EnumLiteMap<RoadSegmentType> valueMap =
			new RoadSegmentTypeValueMap();

	public final Descriptors.EnumValueDescriptor getValueDescriptor() {
		return getDescriptor().getValues().get(index);
	}

	public final Descriptors.EnumDescriptor getDescriptorForType() {
		return getDescriptor();
	}

	public static final Descriptors.EnumDescriptor getDescriptor() {
		return RoadProto.getFileDescriptor().getEnumTypes().get(0);
	}

	/**
	 * Position i holds the constant whose index argument is i, which valueOf(descriptor) relies
	 * on.
	 */
	private static final RoadSegmentType[] values = {
			RST_UNKNOWN, RST_COMMON, RST_JUNCTION, RST_RAMP, RST_BRIDGE,
			RST_TUNNEL, };

	/**
	 * Throws unless desc.getType() is this enum's descriptor; desc.a then indexes the values array.
	 */
	public static RoadSegmentType valueOf(final Descriptors.EnumValueDescriptor desc) {
		if (desc.getType() != getDescriptor()) {
			throw new IllegalArgumentException(
					"EnumValueDescriptor is not for this type.");
		}
		return values[desc.getIndex()];
	}

	/**
	 * index locates the constant among the descriptor's values; value is the number written on the
	 * wire.
	 */
	private final int index;
	private final int value;

	private RoadSegmentType(final int index, final int value) {
		this.index = index;
		this.value = value;
	}

}
