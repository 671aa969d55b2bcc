/*
 * Read access to a single optional nested DSRListContextOutput, with presence check, getter and
 * OrBuilder view.
 */
package com.fenvovel.speech.proto;

import com.google.protobuf.MessageOrBuilder;

public interface DSRContextOutputOrBuilder extends
        MessageOrBuilder {

    boolean hasDsrListContextOutput();

    DSRListContextOutput getDsrListContextOutput();

    DSRListContextOutputOrBuilder getDsrListContextOutputOrBuilder();
}
