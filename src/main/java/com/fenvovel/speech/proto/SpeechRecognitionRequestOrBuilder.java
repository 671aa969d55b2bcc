/*
 * Read access to a recognition request: a ChunkType enum giving the chunk's kind, and optional raw
 * audio bytes.
 */
package com.fenvovel.speech.proto;

import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;

public interface SpeechRecognitionRequestOrBuilder extends
        MessageOrBuilder {

    boolean hasType();

    SpeechRecognitionRequest.ChunkType getType();

    boolean hasAudio();

    ByteString getAudio();
}
