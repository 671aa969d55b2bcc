package com.fenvovel.speech.proto;

import com.google.b.ej;
import com.google.b.g;

/**
 * Read-only view of one request chunk: its kind and an optional audio payload.
 */
public interface SpeechRecognitionRequestOrBuilder extends
        ej {

    boolean hasType();

    SpeechRecognitionRequest$ChunkType getType();

    boolean hasAudio();

    g getAudio();
}
