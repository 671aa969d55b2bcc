/*
 * Read-only view of a transaction's id, name and timestamp, shared by a message and its builder;
 * the timestamp is a long and the others are strings.
 */
package com.fenvovel.proto.services;

import com.google.protobuf.MessageOrBuilder;

public interface TransactionContextOrBuilder
    extends MessageOrBuilder
{

    public abstract String getTransactionId();

    public abstract String getTransactionName();

    public abstract long getTransactionTimestamp();

    public abstract boolean hasTransactionId();

    public abstract boolean hasTransactionName();

    public abstract boolean hasTransactionTimestamp();
}
