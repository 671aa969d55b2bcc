package com.fenvovel.speech.proto;

import com.google.b.ej;

/**
 * Read-only view holding separate visual and audio list context inputs, each with its own presence
 * check.
 */
public interface DSRContextInputOrBuilder extends
        ej
{

    boolean hasDsrVisualContextInput();

    DSRListContextInput getDsrVisualContextInput();

    DSRListContextInputOrBuilder getDsrVisualContextInputOrBuilder();

    boolean hasDsrAudioContextInput();

    DSRListContextInput getDsrAudioContextInput();

    DSRListContextInputOrBuilder getDsrAudioContextInputOrBuilder();
}
