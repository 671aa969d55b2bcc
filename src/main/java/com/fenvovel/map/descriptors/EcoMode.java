package com.fenvovel.map.descriptors;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum EcoMode
    implements ProtocolMessageEnum {
  HIGH_ECO_MODE(0, 0),
  ;

  public static final int HIGH_ECO_MODE_VALUE = 0;


  public final int getNumber() { return value; }

  public static EcoMode valueOf(int value) {
    switch (value) {
      case 0: return HIGH_ECO_MODE;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<EcoMode>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static Internal.EnumLiteMap<EcoMode>
      internalValueMap =
        new Internal.EnumLiteMap<EcoMode>() {
          public EcoMode findValueByNumber(int number) {
            return EcoMode.valueOf(number);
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
    return MapProtoDescriptors.getDescriptor().getEnumTypes().get(3);
  }

  private static final EcoMode[] VALUES = {
    HIGH_ECO_MODE
  };

  public static EcoMode valueOf(
      Descriptors.EnumValueDescriptor desc) {
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    return VALUES[desc.getIndex()];
  }

  private final int index;
  private final int value;

  private EcoMode(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
