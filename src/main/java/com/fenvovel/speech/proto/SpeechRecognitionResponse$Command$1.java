package com.fenvovel.speech.proto;

import com.google.b.ea;

// Maps wire numbers to Command constants.
final class SpeechRecognitionResponse$Command$1
  implements ea<SpeechRecognitionResponse$Command>
{
  /**
   * Returns null for a number with no matching constant, so callers must handle unknown wire
   * values.
   */
  public final SpeechRecognitionResponse$Command findValueByNumber(int number)
  {
    return SpeechRecognitionResponse$Command.valueOf(number);
  }
}
