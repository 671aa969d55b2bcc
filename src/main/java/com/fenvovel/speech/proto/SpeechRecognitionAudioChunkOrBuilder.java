package com.fenvovel.speech.proto;

import com.google.b.ej;
import com.google.b.g;

/**
 * Read-only view of a chunk carrying one audio payload.
 */
public interface SpeechRecognitionAudioChunkOrBuilder extends
        ej {

    boolean hasAudio();

    g getAudio();
}
