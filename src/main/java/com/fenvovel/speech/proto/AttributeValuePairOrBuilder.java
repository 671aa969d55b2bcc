/*
 * Read access to one attribute string and its value string, each with a presence check.
 */
package com.fenvovel.speech.proto;

import com.google.protobuf.MessageOrBuilder;

public interface AttributeValuePairOrBuilder extends
        MessageOrBuilder {

    String getAttribute();

    boolean hasAttribute();

    String getValue();

    boolean hasValue();
}
