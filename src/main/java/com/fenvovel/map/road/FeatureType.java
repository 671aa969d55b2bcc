/*
 * Lists the feature type numbers the road schema accepts, currently only 0, and maps between wire
 * numbers, enum constants and their descriptors.
 */
package com.fenvovel.map.road;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum FeatureType
    implements ProtocolMessageEnum {
  FT_UNKNOWN(0, 0),
  ;

  public static final int FT_UNKNOWN_VALUE = 0;


  public final int getNumber() { return value; }

  /**
   * Returns null for any number other than 0. FeatureBuilder's parser uses that null to keep the
   * number in unknown fields instead of setting featureType.
   */
  public static FeatureType valueOf(int value) {
    switch (value) {
      case 0: return FT_UNKNOWN;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<FeatureType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static Internal.EnumLiteMap<FeatureType>
      internalValueMap =
        new Internal.EnumLiteMap<FeatureType>() {
          public FeatureType findValueByNumber(int number) {
            return FeatureType.valueOf(number);
          }
        };

  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    // index is the constant's position in the descriptor's value list, which can differ from the
    // wire number held in value.
    return getDescriptor().getValues().get(index);
  }
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    // The fifth enum type declared in RoadProto's file descriptor.
    return RoadProto.getFileDescriptor().getEnumTypes().get(4);
  }

  private static final FeatureType[] VALUES = {
    FT_UNKNOWN
  };

  public static FeatureType valueOf(
      Descriptors.EnumValueDescriptor desc) {
    // Rejects descriptors from other enums; VALUES is indexed by descriptor position, not by wire
    // number.
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    return VALUES[desc.getIndex()];
  }

  private final int index;
  private final int value;

  private FeatureType(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
