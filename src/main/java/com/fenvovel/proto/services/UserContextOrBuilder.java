/*
 * Read-only view of a user's id and secure token, each string paired with a presence check.
 */
package com.fenvovel.proto.services;

import com.google.protobuf.MessageOrBuilder;

public interface UserContextOrBuilder
    extends MessageOrBuilder
{

    public abstract String getSecureToken();

    public abstract String getUserId();

    public abstract boolean hasSecureToken();

    public abstract boolean hasUserId();
}
