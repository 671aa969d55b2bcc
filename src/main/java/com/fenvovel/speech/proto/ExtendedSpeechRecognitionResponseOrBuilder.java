/*
 * Read access to a recognition response combining an optional status, a timestamp held as a long,
 * a literal string, a repeated list of NLUResponse entries, and optional nested context-input and
 * service-info messages.
 */
package com.fenvovel.speech.proto;

import com.google.protobuf.MessageOrBuilder;
import com.fenvovel.proto.services.ServiceStatus;
import com.fenvovel.proto.services.ServiceStatusOrBuilder;

import java.util.List;

public interface ExtendedSpeechRecognitionResponseOrBuilder extends
        MessageOrBuilder
{

    boolean hasStatus();

    ServiceStatus getStatus();

    ServiceStatusOrBuilder getStatusOrBuilder();

    /**
     * hasTimestamp separates an unset timestamp from one stored as zero.
     */
    boolean hasTimestamp();

    long getTimestamp();

    boolean hasLiteral();

    String getLiteral();

    List<NLUResponse>
    getNluResponsesList();

    /**
     * Index must be below getNluResponsesCount().
     */
    NLUResponse getNluResponses(int index);

    int getNluResponsesCount();

    List<? extends NLUResponseOrBuilder>
    getNluResponsesOrBuilderList();

    NLUResponseOrBuilder getNluResponsesOrBuilder(
            int index);

    boolean hasDsrContextInput();

    DSRContextInput getDsrContextInput();

    DSRContextInputOrBuilder getDsrContextInputOrBuilder();

    boolean hasDsrServiceInfo();

    DSRServiceInfo getDsrServiceInfo();

    DSRServiceInfoOrBuilder getDsrServiceInfoOrBuilder();
}
