/*
 * Read access to one input list item: a numeric item number and timestamp, several optional
 * strings, and an optional nested AddressInfo.
 */
package com.fenvovel.speech.proto;

import com.google.protobuf.MessageOrBuilder;

public interface ListItemInputOrBuilder extends
        MessageOrBuilder {

    boolean hasItemNumber();

    long getItemNumber();

    boolean hasName();

    String getName();

    boolean hasSummary();

    String getSummary();

    /**
     * Each field has a presence check, because getters on unset fields return default values.
     */
    boolean hasAddress();

    AddressInfo getAddress();

    AddressInfoOrBuilder getAddressOrBuilder();

    boolean hasSentenceType();

    String getSentenceType();

    boolean hasInitiatedBy();

    String getInitiatedBy();

    boolean hasTimestamp();

    long getTimestamp();
}
