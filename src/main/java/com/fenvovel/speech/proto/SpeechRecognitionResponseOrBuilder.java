/*
 * Read-only view of a protobuf speech recognition response, shared by the built message and its
 * builder through MessageOrBuilder. Each optional field pairs a has-method that reports presence
 * with a getter. The message-typed fields (status, DSR service info, extended response) also offer
 * an OrBuilder getter, which returns a read view without forcing a nested builder to be built.
 */
package com.fenvovel.speech.proto;

import com.google.protobuf.MessageOrBuilder;
import com.fenvovel.proto.services.ServiceStatus;
import com.fenvovel.proto.services.ServiceStatusOrBuilder;

public abstract interface SpeechRecognitionResponseOrBuilder extends MessageOrBuilder
{
  public abstract boolean hasStatus();

  public abstract ServiceStatus getStatus();

  public abstract ServiceStatusOrBuilder getStatusOrBuilder();

  /**
   * Getters for absent scalar fields return the field default, such as zero for the timestamp.
   * Check the has-method before treating 0 or an empty string as a real value.
   */
  public abstract boolean hasTimestamp();

  public abstract long getTimestamp();

  public abstract boolean hasCommand();

  public abstract SpeechRecognitionResponse.Command getCommand();

  public abstract boolean hasLiteral();

  public abstract String getLiteral();

  public abstract boolean hasEntityName();

  public abstract String getEntityName();

  public abstract boolean hasInterpretation();

  public abstract String getInterpretation();

  public abstract boolean hasHeaderText();

  public abstract String getHeaderText();

  public abstract boolean hasDisplayText();

  public abstract String getDisplayText();

  public abstract boolean hasAudioText();

  public abstract String getAudioText();

  /**
   * The command and dialog state are enums nested in the SpeechRecognitionResponse message.
   */
  public abstract boolean hasDialogState();

  public abstract SpeechRecognitionResponse.DialogState getDialogState();

  public abstract boolean hasDsrServiceInfo();

  public abstract DSRServiceInfo getDsrServiceInfo();

  public abstract DSRServiceInfoOrBuilder getDsrServiceInfoOrBuilder();

  public abstract boolean hasExtendedSpeechRecognitionResponse();

  public abstract ExtendedSpeechRecognitionResponse getExtendedSpeechRecognitionResponse();

  public abstract ExtendedSpeechRecognitionResponseOrBuilder getExtendedSpeechRecognitionResponseOrBuilder();
}
