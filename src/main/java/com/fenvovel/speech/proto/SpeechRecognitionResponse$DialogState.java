package com.fenvovel.speech.proto;

import com.google.b.ck;
import com.google.b.cl;
import com.google.b.ea;
import com.google.b.ek;

/**
 * Unlike Command, index and wire number coincide here, both running 0 to 2.
 */
public enum SpeechRecognitionResponse$DialogState
  implements ek
{
  DIALOG_CONTINUE(0, 0),
  DIALOG_RESTART(1, 1),
  DIALOG_END(2, 2);

  public static final int DIALOG_CONTINUE_VALUE = 0;
  public static final int DIALOG_END_VALUE = 2;
  public static final int DIALOG_RESTART_VALUE = 1;
  private static ea<SpeechRecognitionResponse$DialogState> internalValueMap = new SpeechRecognitionResponse$DialogState$1();
  // Constants in descriptor order, looked up by value index
  private static final SpeechRecognitionResponse$DialogState[] VALUES = { DIALOG_CONTINUE, DIALOG_RESTART, DIALOG_END };
  private final int index;
  private final int value;

  public final int getNumber()
  {
    return this.value;
  }

  /**
   * Only 0, 1 and 2 map to a constant; any other number yields null.
   */
  public static SpeechRecognitionResponse$DialogState valueOf(int number)
  {
    SpeechRecognitionResponse$DialogState state;
    switch (number)
    {
    default:
      state = null;
      break;
    case 0:
      state = DIALOG_CONTINUE;
      break;
    case 1:
      state = DIALOG_RESTART;
      break;
    case 2:
      state = DIALOG_END;
    }

    return state;
  }

  public static ea<SpeechRecognitionResponse$DialogState> internalGetValueMap()
  {
    return internalValueMap;
  }

  public final cl getValueDescriptor()
  {
    return (cl)getDescriptor().d().get(this.index);
  }

  public final ck getDescriptorForType()
  {
    return getDescriptor();
  }

  public static final ck getDescriptor()
  {
    // Second enum type under SpeechRecognitionResponse; the position must track that declaration
    // order.
    return (ck)SpeechRecognitionResponse.getDescriptor().f().get(1);
  }

  public static SpeechRecognitionResponse$DialogState valueOf(cl descriptor)
  {
    // Guards against a descriptor from another enum type before the array lookup.
    if (descriptor.c != getDescriptor())
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    return VALUES[descriptor.a];
  }

  SpeechRecognitionResponse$DialogState(int index, int value)
  {
    this.index = index;
    this.value = value;
  }
}
