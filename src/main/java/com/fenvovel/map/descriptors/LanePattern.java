package com.fenvovel.map.descriptors;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum LanePattern
    implements ProtocolMessageEnum {
  LP_NONE(0, 1),
  LP_CONTINUE(1, 2),
  LP_CONTINUE_AND_LEFT(2, 3),
  LP_CONTINUE_AND_RIGHT(3, 4),
  LP_LEFT(4, 5),
  LP_RIGHT(5, 6),
  LP_LEFT_UTURN(6, 7),
  LP_RIGHT_UTURN(7, 8),
  LP_LEFT_AND_RIGHT(8, 9),
  LP_LEFT_AND_LEFT_UTURN(9, 10),
  LP_RIGHT_AND_RIGHT_UTURN(10, 11),
  LP_CONTINUE_AND_LEFT_AND_RIGHT(11, 12),
  ;

  public static final int LP_NONE_VALUE = 1;
  public static final int LP_CONTINUE_VALUE = 2;
  public static final int LP_CONTINUE_AND_LEFT_VALUE = 3;
  public static final int LP_CONTINUE_AND_RIGHT_VALUE = 4;
  public static final int LP_LEFT_VALUE = 5;
  public static final int LP_RIGHT_VALUE = 6;
  public static final int LP_LEFT_UTURN_VALUE = 7;
  public static final int LP_RIGHT_UTURN_VALUE = 8;
  public static final int LP_LEFT_AND_RIGHT_VALUE = 9;
  public static final int LP_LEFT_AND_LEFT_UTURN_VALUE = 10;
  public static final int LP_RIGHT_AND_RIGHT_UTURN_VALUE = 11;
  public static final int LP_CONTINUE_AND_LEFT_AND_RIGHT_VALUE = 12;


  public final int getNumber() { return value; }

  public static LanePattern valueOf(int value) {
    switch (value) {
      case 1: return LP_NONE;
      case 2: return LP_CONTINUE;
      case 3: return LP_CONTINUE_AND_LEFT;
      case 4: return LP_CONTINUE_AND_RIGHT;
      case 5: return LP_LEFT;
      case 6: return LP_RIGHT;
      case 7: return LP_LEFT_UTURN;
      case 8: return LP_RIGHT_UTURN;
      case 9: return LP_LEFT_AND_RIGHT;
      case 10: return LP_LEFT_AND_LEFT_UTURN;
      case 11: return LP_RIGHT_AND_RIGHT_UTURN;
      case 12: return LP_CONTINUE_AND_LEFT_AND_RIGHT;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<LanePattern>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static Internal.EnumLiteMap<LanePattern>
      internalValueMap =
        new Internal.EnumLiteMap<LanePattern>() {
          public LanePattern findValueByNumber(int number) {
            return LanePattern.valueOf(number);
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
    return MapProtoDescriptors.getDescriptor().getEnumTypes().get(4);
  }

  private static final LanePattern[] VALUES = {
    LP_NONE, LP_CONTINUE, LP_CONTINUE_AND_LEFT, LP_CONTINUE_AND_RIGHT, LP_LEFT, LP_RIGHT, LP_LEFT_UTURN, LP_RIGHT_UTURN, LP_LEFT_AND_RIGHT, LP_LEFT_AND_LEFT_UTURN, LP_RIGHT_AND_RIGHT_UTURN, LP_CONTINUE_AND_LEFT_AND_RIGHT
  };

  public static LanePattern valueOf(
      Descriptors.EnumValueDescriptor desc) {
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    return VALUES[desc.getIndex()];
  }

  private final int index;
  private final int value;

  private LanePattern(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
