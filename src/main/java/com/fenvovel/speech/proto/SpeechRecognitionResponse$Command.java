package com.fenvovel.speech.proto;

import com.google.b.ck;
import com.google.b.cl;
import com.google.b.ea;
import com.google.b.ek;

/**
 * Each constant carries its position in the enum descriptor (index) and its wire number (value);
 * the two differ by one here, e.g. DRIVE has index 0 and wire number 1.
 */
public enum SpeechRecognitionResponse$Command
  implements ek
{
  DRIVE(0, 1),
  SEARCH(1, 2),
  MAP(2, 3),
  RESUME(3, 4),
  DRIVE_HOME(4, 5),
  DRIVE_WORK(5, 6),
  MAP_HOME(6, 7),
  MAP_WORK(7, 8),
  HEY_SCOUT(8, 9),
  INFORM_USER(9, 10),
  REPEAT_GUIDANCE(10, 11),
  SHARE_ETA(11, 12),
  CALL(12, 13);

  public static final int CALL_VALUE = 13;
  public static final int DRIVE_HOME_VALUE = 5;
  public static final int DRIVE_VALUE = 1;
  public static final int DRIVE_WORK_VALUE = 6;
  public static final int HEY_SCOUT_VALUE = 9;
  public static final int INFORM_USER_VALUE = 10;
  public static final int MAP_HOME_VALUE = 7;
  public static final int MAP_VALUE = 3;
  public static final int MAP_WORK_VALUE = 8;
  public static final int REPEAT_GUIDANCE_VALUE = 11;
  public static final int RESUME_VALUE = 4;
  public static final int SEARCH_VALUE = 2;
  public static final int SHARE_ETA_VALUE = 12;
  /**
   * Built once when the class loads; internalGetValueMap hands out this single instance.
   */
  private static ea<SpeechRecognitionResponse$Command> internalValueMap = new SpeechRecognitionResponse$Command$1();
  // Constants in descriptor order, looked up by value index
  private static final SpeechRecognitionResponse$Command[] VALUES = { DRIVE, SEARCH, MAP, RESUME, DRIVE_HOME,
      DRIVE_WORK, MAP_HOME, MAP_WORK, HEY_SCOUT, INFORM_USER, REPEAT_GUIDANCE, SHARE_ETA, CALL };
  private final int index;
  private final int value;

  public final int getNumber()
  {
    return this.value;
  }

  /**
   * Switches on wire numbers 1 to 13; 0, negative or unknown numbers give null rather than an
   * exception.
   */
  public static SpeechRecognitionResponse$Command valueOf(int number)
  {
    SpeechRecognitionResponse$Command command;
    switch (number)
    {
    default:
      command = null;
      break;
    case 1:
      command = DRIVE;
      break;
    case 2:
      command = SEARCH;
      break;
    case 3:
      command = MAP;
      break;
    case 4:
      command = RESUME;
      break;
    case 5:
      command = DRIVE_HOME;
      break;
    case 6:
      command = DRIVE_WORK;
      break;
    case 7:
      command = MAP_HOME;
      break;
    case 8:
      command = MAP_WORK;
      break;
    case 9:
      command = HEY_SCOUT;
      break;
    case 10:
      command = INFORM_USER;
      break;
    case 11:
      command = REPEAT_GUIDANCE;
      break;
    case 12:
      command = SHARE_ETA;
      break;
    case 13:
      command = CALL;
    }

    return command;
  }

  public static ea<SpeechRecognitionResponse$Command> internalGetValueMap()
  {
    return internalValueMap;
  }

  public final cl getValueDescriptor()
  {
    // Uses index, not the wire number, because the descriptor's value list is zero-based.
    return (cl)getDescriptor().d().get(this.index);
  }

  public final ck getDescriptorForType()
  {
    return getDescriptor();
  }

  public static final ck getDescriptor()
  {
    // This enum is the first enum type declared under SpeechRecognitionResponse, so reordering the
    // declarations there would break this lookup.
    return (ck)SpeechRecognitionResponse.getDescriptor().f().get(0);
  }

  public static SpeechRecognitionResponse$Command valueOf(cl descriptor)
  {
    // Rejects descriptors that belong to another enum type, so VALUES is never indexed with a
    // foreign position.
    if (descriptor.c != getDescriptor())
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    return VALUES[descriptor.a];
  }

  SpeechRecognitionResponse$Command(int index, int value)
  {
    this.index = index;
    this.value = value;
  }
}
