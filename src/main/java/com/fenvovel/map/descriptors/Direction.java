package com.fenvovel.map.descriptors;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum Direction
    implements ProtocolMessageEnum {
  HAS_HIGHWAY(0, 0),
  HAS_TOLL(1, 1),
  HAS_FERRY(2, 2),
  HAS_HOV(3, 3),
  HAS_TUNNEL(4, 4),
  HAS_AVOID_SEGMENT(5, 5),
  HAS_TIME_RESTRICTION(6, 6),
  ;

  public static final int HAS_HIGHWAY_VALUE = 0;
  public static final int HAS_TOLL_VALUE = 1;
  public static final int HAS_FERRY_VALUE = 2;
  public static final int HAS_HOV_VALUE = 3;
  public static final int HAS_TUNNEL_VALUE = 4;
  public static final int HAS_AVOID_SEGMENT_VALUE = 5;
  public static final int HAS_TIME_RESTRICTION_VALUE = 6;


  public final int getNumber() { return value; }

  public static Direction valueOf(int value) {
    switch (value) {
      case 0: return HAS_HIGHWAY;
      case 1: return HAS_TOLL;
      case 2: return HAS_FERRY;
      case 3: return HAS_HOV;
      case 4: return HAS_TUNNEL;
      case 5: return HAS_AVOID_SEGMENT;
      case 6: return HAS_TIME_RESTRICTION;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<Direction>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static Internal.EnumLiteMap<Direction>
      internalValueMap =
        new Internal.EnumLiteMap<Direction>() {
          public Direction findValueByNumber(int number) {
            return Direction.valueOf(number);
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
    return MapProtoDescriptors.getDescriptor().getEnumTypes().get(1);
  }

  private static final Direction[] VALUES = {
    HAS_HIGHWAY, HAS_TOLL, HAS_FERRY, HAS_HOV, HAS_TUNNEL, HAS_AVOID_SEGMENT, HAS_TIME_RESTRICTION
  };

  public static Direction valueOf(
      Descriptors.EnumValueDescriptor desc) {
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    return VALUES[desc.getIndex()];
  }

  private final int index;
  private final int value;

  private Direction(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
