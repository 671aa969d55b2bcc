package com.fenvovel.speech.proto;

import com.google.b.ea;

// Maps wire numbers to DialogState constants.
final class SpeechRecognitionResponse$DialogState$1
  implements ea<SpeechRecognitionResponse$DialogState>
{
  /**
   * Returns null for a number with no matching DialogState constant.
   */
  public final SpeechRecognitionResponse$DialogState findValueByNumber(int number)
  {
    return SpeechRecognitionResponse$DialogState.valueOf(number);
  }
}
