/*
 * Read access to an audio response: an optional status message plus a repeated list of
 * AudioSubResponse entries.
 */
package com.fenvovel.speech.proto;

import com.google.protobuf.MessageOrBuilder;
import com.fenvovel.proto.services.ServiceStatus;
import com.fenvovel.proto.services.ServiceStatusOrBuilder;

import java.util.List;

public interface AudioResponseOrBuilder extends
        MessageOrBuilder {

    boolean hasStatus();

    ServiceStatus getStatus();

    /**
     * On a builder this reads the nested status without building it; on a built message it reads
     * the same status.
     */
    ServiceStatusOrBuilder getStatusOrBuilder();

    List<AudioSubResponse>
    getAudiosList();

    /**
     * Index must lie in zero to getAudiosCount() minus one.
     */
    AudioSubResponse getAudios(int index);

    int getAudiosCount();

    List<? extends AudioSubResponseOrBuilder>
    getAudiosOrBuilderList();

    AudioSubResponseOrBuilder getAudiosOrBuilder(
            int index);
}
