package com.fenvovel.proto.services;

import com.google.b.ej;

public interface ApplicationContextOrBuilder
    extends ej
{

    public abstract String getApplicationId();

    public abstract String getApplicationName();

    public abstract String getApplicationSignature();

    public abstract boolean hasApplicationId();

    public abstract boolean hasApplicationName();

    public abstract boolean hasApplicationSignature();
}
