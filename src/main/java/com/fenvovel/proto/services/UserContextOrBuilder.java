package com.fenvovel.proto.services;

import com.google.b.ej;

public interface UserContextOrBuilder
    extends ej
{

    public abstract String getSecureToken();

    public abstract String getUserId();

    public abstract boolean hasSecureToken();

    public abstract boolean hasUserId();
}
