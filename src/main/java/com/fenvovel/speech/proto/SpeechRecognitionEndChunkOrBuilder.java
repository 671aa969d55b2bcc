/*
 * Has no fields of its own; only the generic MessageOrBuilder accessors apply.
 */
package com.fenvovel.speech.proto;

import com.google.protobuf.MessageOrBuilder;

public interface SpeechRecognitionEndChunkOrBuilder extends
        MessageOrBuilder {
}
