/*
 * Read access to one NLUResponse: an optional nested context output, an optional Action enum, and
 * a repeated list of attribute-value pairs.
 */
package com.fenvovel.speech.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface NLUResponseOrBuilder extends
        MessageOrBuilder {

    boolean hasDsrContextOutput();

    DSRContextOutput getDsrContextOutput();

    DSRContextOutputOrBuilder getDsrContextOutputOrBuilder();

    boolean hasAction();

    NLUResponse.Action getAction();

    List<AttributeValuePair>
    getAttributeValuePairsList();

    /**
     * Index must lie in zero to getAttributeValuePairsCount() minus one; the OrBuilder variants
     * read the same entries without building them.
     */
    AttributeValuePair getAttributeValuePairs(int index);

    int getAttributeValuePairsCount();

    List<? extends AttributeValuePairOrBuilder>
    getAttributeValuePairsOrBuilderList();

    AttributeValuePairOrBuilder getAttributeValuePairsOrBuilder(
            int index);
}
