/*
 * Read access to one chunk of raw audio bytes, with a presence check.
 */
package com.fenvovel.speech.proto;

import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;

public interface SpeechRecognitionAudioChunkOrBuilder extends
        MessageOrBuilder {

    boolean hasAudio();

    ByteString getAudio();
}
