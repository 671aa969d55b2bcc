package com.fenvovel.proto.services;

import com.google.b.ej;

public interface TransactionContextOrBuilder
    extends ej
{

    public abstract String getTransactionId();

    public abstract String getTransactionName();

    public abstract long getTransactionTimestamp();

    public abstract boolean hasTransactionId();

    public abstract boolean hasTransactionName();

    public abstract boolean hasTransactionTimestamp();
}
