package com.fenvovel.speech.proto;

import com.google.b.ej;

/**
 * Read-only view of a chunk type with no fields.
 */
public interface SpeechRecognitionEndChunkOrBuilder extends
        ej {
}
