/*
 * Read access to the optional serviceVendor and serviceVersion strings, each with a presence
 * check.
 */
package com.fenvovel.speech.proto;

import com.google.protobuf.MessageOrBuilder;

public interface DSRServiceInfoOrBuilder extends
        MessageOrBuilder {

    String getServiceVendor();

    boolean hasServiceVendor();

    String getServiceVersion();

    boolean hasServiceVersion();
}
