/*
 * Read access to one audio entry: an enum type and raw audio bytes, each with a presence check.
 */
package com.fenvovel.speech.proto;

import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;

public interface AudioSubResponseOrBuilder extends
        MessageOrBuilder {

    boolean hasType();

    AudioSubResponse.Type getType();

    boolean hasAudio();

    ByteString getAudio();
}
