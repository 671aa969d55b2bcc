/*
 * Read-only view of a status result: an int status code, message text and an info link, each with
 * a presence check.
 */
package com.fenvovel.proto.services;

import com.google.protobuf.MessageOrBuilder;

public interface ServiceStatusOrBuilder
    extends MessageOrBuilder
{

    public abstract String getInfoLink();

    public abstract String getMessage();

    public abstract int getStatus();

    public abstract boolean hasInfoLink();

    public abstract boolean hasMessage();

    public abstract boolean hasStatus();
}
