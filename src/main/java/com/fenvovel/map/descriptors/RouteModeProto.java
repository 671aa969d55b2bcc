package com.fenvovel.map.descriptors;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum RouteModeProto
    implements ProtocolMessageEnum {
  FASTEST(0, 0),
  SHORTEST(1, 1),
  ECO(2, 2),
  PEDESTRIAN(3, 3),
  ;

  public static final int FASTEST_VALUE = 0;
  public static final int SHORTEST_VALUE = 1;
  public static final int ECO_VALUE = 2;
  public static final int PEDESTRIAN_VALUE = 3;


  public final int getNumber() { return value; }

  public static RouteModeProto valueOf(int value) {
    switch (value) {
      case 0: return FASTEST;
      case 1: return SHORTEST;
      case 2: return ECO;
      case 3: return PEDESTRIAN;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<RouteModeProto>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static Internal.EnumLiteMap<RouteModeProto>
      internalValueMap =
        new Internal.EnumLiteMap<RouteModeProto>() {
          public RouteModeProto findValueByNumber(int number) {
            return RouteModeProto.valueOf(number);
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
    return MapProtoDescriptors.getDescriptor().getEnumTypes().get(2);
  }

  private static final RouteModeProto[] VALUES = {
    FASTEST, SHORTEST, ECO, PEDESTRIAN
  };

  public static RouteModeProto valueOf(
      Descriptors.EnumValueDescriptor desc) {
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    return VALUES[desc.getIndex()];
  }

  private final int index;
  private final int value;

  private RouteModeProto(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
