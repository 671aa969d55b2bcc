/*
 * Protocol buffer enum with one constant, PT_UNKNOWN, numbered 0. Numbers map to constants through
 * valueOf(int) and the EnumLiteMap, and descriptors map through valueOf(EnumValueDescriptor). The
 * enum's descriptor is entry 3 in the enum list of RoadProto's file descriptor.
 */
package com.fenvovel.map.road;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum PointType
    implements ProtocolMessageEnum {
  PT_UNKNOWN(0, 0),
  ;

  public static final int PT_UNKNOWN_VALUE = 0;


  public final int getNumber() { return value; }

  public static PointType valueOf(int value) {
    switch (value) {
      case 0: return PT_UNKNOWN;
      // Any number other than 0 yields null, so callers must handle a missing constant.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<PointType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static Internal.EnumLiteMap<PointType>
      internalValueMap =
        new Internal.EnumLiteMap<PointType>() {
          public PointType findValueByNumber(int number) {
            return PointType.valueOf(number);
          }
        };

  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    return getDescriptor().getValues().get(index);
  }
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    return RoadProto.getFileDescriptor().getEnumTypes().get(3);
  }

  private static final PointType[] VALUES = {
    PT_UNKNOWN
  };

  public static PointType valueOf(
      Descriptors.EnumValueDescriptor desc) {
    // A descriptor from another enum type is rejected before its index is used on VALUES.
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    return VALUES[desc.getIndex()];
  }

  /**
   * index is the position in the descriptor's value list, and value is the wire number.
   */
  private final int index;
  private final int value;

  private PointType(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
