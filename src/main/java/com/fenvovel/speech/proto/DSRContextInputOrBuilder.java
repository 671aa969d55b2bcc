/*
 * Read access to two optional nested messages of the same list-context type, one visual and one
 * audio, each with a presence check, getter and OrBuilder view.
 */
package com.fenvovel.speech.proto;

import com.google.protobuf.MessageOrBuilder;

public interface DSRContextInputOrBuilder extends
        MessageOrBuilder
{

    boolean hasDsrVisualContextInput();

    DSRListContextInput getDsrVisualContextInput();

    DSRListContextInputOrBuilder getDsrVisualContextInputOrBuilder();

    boolean hasDsrAudioContextInput();

    DSRListContextInput getDsrAudioContextInput();

    DSRListContextInputOrBuilder getDsrAudioContextInputOrBuilder();
}
