package com.fenvovel.proto.services;

import com.google.b.ej;

public interface ServiceStatusOrBuilder
    extends ej
{

    public abstract String getInfoLink();

    public abstract String getMessage();

    public abstract int getStatus();

    public abstract boolean hasInfoLink();

    public abstract boolean hasMessage();

    public abstract boolean hasStatus();
}
