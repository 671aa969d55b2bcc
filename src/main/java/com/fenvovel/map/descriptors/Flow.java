package com.fenvovel.map.descriptors;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum Flow
    implements ProtocolMessageEnum {
  CONTINUE(0, 0),
  TURN_SLIGHT_RIGHT(1, 1),
  TURN_RIGHT(2, 2),
  TURN_HARD_RIGHT(3, 3),
  RIGHT_U_TURN(4, 4),
  TURN_SLIGHT_LEFT(5, 5),
  TURN_LEFT(6, 6),
  TURN_HARD_LEFT(7, 7),
  LEFT_U_TURN(8, 8),
  STAY_LEFT(9, 9),
  STAY_RIGHT(10, 10),
  STAY_MIDDLE(11, 11),
  EXIT_LEFT(12, 12),
  EXIT_RIGHT(13, 13),
  EXIT_AHEAD(14, 14),
  MERGE_LEFT(15, 15),
  MERGE_RIGHT(16, 16),
  MERGE_AHEAD(17, 17),
  ENTER_LEFT(18, 18),
  ENTER_RIGHT(19, 19),
  ENTER_AHEAD(20, 20),
  LOCATION_AHEAD(21, 21),
  LOCATION_LEFT(22, 22),
  LOCATION_RIGHT(23, 23),
  ;

  public static final int CONTINUE_VALUE = 0;
  public static final int TURN_SLIGHT_RIGHT_VALUE = 1;
  public static final int TURN_RIGHT_VALUE = 2;
  public static final int TURN_HARD_RIGHT_VALUE = 3;
  public static final int RIGHT_U_TURN_VALUE = 4;
  public static final int TURN_SLIGHT_LEFT_VALUE = 5;
  public static final int TURN_LEFT_VALUE = 6;
  public static final int TURN_HARD_LEFT_VALUE = 7;
  public static final int LEFT_U_TURN_VALUE = 8;
  public static final int STAY_LEFT_VALUE = 9;
  public static final int STAY_RIGHT_VALUE = 10;
  public static final int STAY_MIDDLE_VALUE = 11;
  public static final int EXIT_LEFT_VALUE = 12;
  public static final int EXIT_RIGHT_VALUE = 13;
  public static final int EXIT_AHEAD_VALUE = 14;
  public static final int MERGE_LEFT_VALUE = 15;
  public static final int MERGE_RIGHT_VALUE = 16;
  public static final int MERGE_AHEAD_VALUE = 17;
  public static final int ENTER_LEFT_VALUE = 18;
  public static final int ENTER_RIGHT_VALUE = 19;
  public static final int ENTER_AHEAD_VALUE = 20;
  public static final int LOCATION_AHEAD_VALUE = 21;
  public static final int LOCATION_LEFT_VALUE = 22;
  public static final int LOCATION_RIGHT_VALUE = 23;


  public final int getNumber() { return value; }

  public static Flow valueOf(int value) {
    switch (value) {
      case 0: return CONTINUE;
      case 1: return TURN_SLIGHT_RIGHT;
      case 2: return TURN_RIGHT;
      case 3: return TURN_HARD_RIGHT;
      case 4: return RIGHT_U_TURN;
      case 5: return TURN_SLIGHT_LEFT;
      case 6: return TURN_LEFT;
      case 7: return TURN_HARD_LEFT;
      case 8: return LEFT_U_TURN;
      case 9: return STAY_LEFT;
      case 10: return STAY_RIGHT;
      case 11: return STAY_MIDDLE;
      case 12: return EXIT_LEFT;
      case 13: return EXIT_RIGHT;
      case 14: return EXIT_AHEAD;
      case 15: return MERGE_LEFT;
      case 16: return MERGE_RIGHT;
      case 17: return MERGE_AHEAD;
      case 18: return ENTER_LEFT;
      case 19: return ENTER_RIGHT;
      case 20: return ENTER_AHEAD;
      case 21: return LOCATION_AHEAD;
      case 22: return LOCATION_LEFT;
      case 23: return LOCATION_RIGHT;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<Flow>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static Internal.EnumLiteMap<Flow>
      internalValueMap =
        new Internal.EnumLiteMap<Flow>() {
          public Flow findValueByNumber(int number) {
            return Flow.valueOf(number);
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
    return MapProtoDescriptors.getDescriptor().getEnumTypes().get(0);
  }

  private static final Flow[] VALUES = {
    CONTINUE, TURN_SLIGHT_RIGHT, TURN_RIGHT, TURN_HARD_RIGHT, RIGHT_U_TURN, TURN_SLIGHT_LEFT, TURN_LEFT, TURN_HARD_LEFT, LEFT_U_TURN, STAY_LEFT, STAY_RIGHT, STAY_MIDDLE, EXIT_LEFT, EXIT_RIGHT, EXIT_AHEAD, MERGE_LEFT, MERGE_RIGHT, MERGE_AHEAD, ENTER_LEFT, ENTER_RIGHT, ENTER_AHEAD, LOCATION_AHEAD, LOCATION_LEFT, LOCATION_RIGHT
  };

  public static Flow valueOf(
      Descriptors.EnumValueDescriptor desc) {
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    return VALUES[desc.getIndex()];
  }

  private final int index;
  private final int value;

  private Flow(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
