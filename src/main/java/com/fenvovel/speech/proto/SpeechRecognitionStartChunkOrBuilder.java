/*
 * Read accessors for three repeated string fields of a speech recognition start chunk, each
 * offered as a whole list, a count and an indexed getter.
 */
package com.fenvovel.speech.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface SpeechRecognitionStartChunkOrBuilder extends MessageOrBuilder
{
  public abstract List<String> getMiscList();

  public abstract int getMiscCount();

  /**
   * The index must fall in 0 to getMiscCount() - 1.
   */
  public abstract String getMisc(int index);

  public abstract List<String> getButtonsList();

  public abstract int getButtonsCount();

  public abstract String getButtons(int index);

  public abstract List<String> getLabelsList();

  public abstract int getLabelsCount();

  public abstract String getLabels(int index);
}
