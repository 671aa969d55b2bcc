/*
 * Read-only view of the three application fields, shared by a message and its builder; each hasX
 * reports whether getX holds a set value.
 */
package com.fenvovel.proto.services;

import com.google.protobuf.MessageOrBuilder;

public interface ApplicationContextOrBuilder
    extends MessageOrBuilder
{

    public abstract String getApplicationId();

    public abstract String getApplicationName();

    public abstract String getApplicationSignature();

    public abstract boolean hasApplicationId();

    public abstract boolean hasApplicationName();

    public abstract boolean hasApplicationSignature();
}
