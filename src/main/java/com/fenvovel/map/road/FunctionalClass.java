/*
 * Protobuf enum for a five-level class numbered 1 to 5, with no constant for 0. Each constant
 * carries its descriptor index and its wire number, which differ by one, so FC_3 sits at index 2
 * but is written as 3. valueOf(int) turns wire numbers into constants. getValueDescriptor and
 * valueOf(descriptor) reach the constants through the index into enum type 2 of RoadProto's file
 * descriptor.
 */
package com.fenvovel.map.road;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum FunctionalClass
		implements
			ProtocolMessageEnum {

	/**
	 * <code>FC_1 = 1;</code>
	 */
	FC_1(0, 1),
	/**
	 * <code>FC_2 = 2;</code>
	 */
	FC_2(1, 2),
	/**
	 * <code>FC_3 = 3;</code>
	 */
	FC_3(2, 3),
	/**
	 * <code>FC_4 = 4;</code>
	 */
	FC_4(3, 4),
	/**
	 * <code>FC_5 = 5;</code>
	 */
	FC_5(4, 5),
	;

	/**
	 * <code>FC_1 = 1;</code>
	 */
	public static final int FC_1_VALUE = 1;
	/**
	 * <code>FC_2 = 2;</code>
	 */
	public static final int FC_2_VALUE = 2;
	/**
	 * <code>FC_3 = 3;</code>
	 */
	public static final int FC_3_VALUE = 3;
	/**
	 * <code>FC_4 = 4;</code>
	 */
	public static final int FC_4_VALUE = 4;
	/**
	 * <code>FC_5 = 5;</code>
	 */
	public static final int FC_5_VALUE = 5;

	public final int getNumber() {
		return value;
	}

	/**
	 * Numbers outside 1 to 5 give null; RoadSegmentBuilder's parser then keeps the raw number as
	 * an unknown field.
	 */
	public static FunctionalClass valueOf(final int value) {
		switch (value) {
		case 1:
			return FC_1;
		case 2:
			return FC_2;
		case 3:
			return FC_3;
		case 4:
			return FC_4;
		case 5:
			return FC_5;
		default:
			return null;
		}
	}

	public static Internal.EnumLiteMap<FunctionalClass> internalGetValueMap() {
		return valueMap;
	}

	/**
	 * Returned by internalGetValueMap for the protobuf runtime's number lookups, which end in
	 * valueOf(int).
	 */
	private static Internal.EnumLiteMap<FunctionalClass> valueMap =
			new FunctionalClassValueMap();

	public final Descriptors.EnumValueDescriptor getValueDescriptor() {
		return getDescriptor().getValues().get(index);
	}

	public final Descriptors.EnumDescriptor getDescriptorForType() {
		return getDescriptor();
	}

	public static final Descriptors.EnumDescriptor getDescriptor() {
		return RoadProto.getFileDescriptor().getEnumTypes().get(2);
	}

	/**
	 * Position i holds the constant whose index argument is i.
	 */
	private static final FunctionalClass[] values = {
			FC_1, FC_2, FC_3, FC_4, FC_5, };

	/**
	 * Throws unless desc.getType() is this enum's descriptor; desc.a then indexes the values array, which
	 * must stay in declaration order.
	 */
	public static FunctionalClass valueOf(final Descriptors.EnumValueDescriptor desc) {
		if (desc.getType() != getDescriptor()) {
			throw new IllegalArgumentException(
					"EnumValueDescriptor is not for this type.");
		}
		return values[desc.getIndex()];
	}

	private final int index;
	private final int value;

	private FunctionalClass(final int index, final int value) {
		this.index = index;
		this.value = value;
	}

}
