package com.fenvovel.speech.proto;

import com.google.b.ej;
import com.google.b.g;

/**
 * Read-only view of one audio sub-response: its kind and the audio payload.
 */
public interface AudioSubResponseOrBuilder extends
        ej {

    boolean hasType();

    AudioSubResponse$Type getType();

    boolean hasAudio();

    g getAudio();
}
