/*
 * Protocol buffer enum of five road kinds, UNKONWN, POSITIVE, NEGATIVE, BOTHWAY and CLOSED,
 * numbered 0 to 4. Each constant stores its declaration position and its wire number, which are
 * equal here. A wire number is looked up through valueOf(int) or the EnumLiteMap. A descriptor is
 * looked up through valueOf(EnumValueDescriptor) into VALUES. The enum's descriptor is entry 1 in
 * the enum list of RoadProto's file descriptor.
 */
package com.fenvovel.map.road;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum RoadKind
    implements ProtocolMessageEnum {
  UNKONWN(0, 0),
  POSITIVE(1, 1),
  NEGATIVE(2, 2),
  BOTHWAY(3, 3),
  CLOSED(4, 4),
  ;

  public static final int UNKONWN_VALUE = 0;
  public static final int POSITIVE_VALUE = 1;
  public static final int NEGATIVE_VALUE = 2;
  public static final int BOTHWAY_VALUE = 3;
  public static final int CLOSED_VALUE = 4;


  public final int getNumber() { return value; }

  public static RoadKind valueOf(int value) {
    switch (value) {
      case 0: return UNKONWN;
      case 1: return POSITIVE;
      case 2: return NEGATIVE;
      case 3: return BOTHWAY;
      case 4: return CLOSED;
      // Numbers outside 0 to 4, such as 5, give null rather than an exception.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<RoadKind>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static Internal.EnumLiteMap<RoadKind>
      internalValueMap =
        new Internal.EnumLiteMap<RoadKind>() {
          public RoadKind findValueByNumber(int number) {
            return RoadKind.valueOf(number);
          }
        };

  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    // Picks the value descriptor by declaration position, not by wire number.
    return getDescriptor().getValues().get(index);
  }
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    return RoadProto.getFileDescriptor().getEnumTypes().get(1);
  }

  /**
   * Must list constants in descriptor order, because valueOf(EnumValueDescriptor) indexes it by
   * descriptor position.
   */
  private static final RoadKind[] VALUES = {
    UNKONWN, POSITIVE, NEGATIVE, BOTHWAY, CLOSED
  };

  public static RoadKind valueOf(
      Descriptors.EnumValueDescriptor desc) {
    // Rejects a descriptor from another enum before indexing VALUES.
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    return VALUES[desc.getIndex()];
  }

  private final int index;
  private final int value;

  private RoadKind(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
