/*
 * Read access to one output list item holding only an optional index, stored as a string.
 */
package com.fenvovel.speech.proto;

import com.google.protobuf.MessageOrBuilder;

public interface ListItemOutputOrBuilder extends
        MessageOrBuilder {

    boolean hasIndex();

    String getIndex();
}
