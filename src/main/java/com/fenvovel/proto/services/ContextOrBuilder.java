/*
 * Read access to a context made of four nested parts: application, user, transaction and network.
 * Each part has a getter that returns the built message, a getXOrBuilder getter that can also
 * expose a builder still being edited, and a hasX presence check.
 */
package com.fenvovel.proto.services;

import com.google.protobuf.MessageOrBuilder;

public interface ContextOrBuilder
    extends MessageOrBuilder
{

    public abstract ApplicationContext getApplicationContext();

    public abstract ApplicationContextOrBuilder getApplicationContextOrBuilder();

    public abstract NetworkContext getNetworkContext();

    public abstract NetworkContextOrBuilder getNetworkContextOrBuilder();

    public abstract TransactionContext getTransactionContext();

    public abstract TransactionContextOrBuilder getTransactionContextOrBuilder();

    public abstract UserContext getUserContext();

    public abstract UserContextOrBuilder getUserContextOrBuilder();

    public abstract boolean hasApplicationContext();

    public abstract boolean hasNetworkContext();

    public abstract boolean hasTransactionContext();

    public abstract boolean hasUserContext();
}
