/*
 * Read-only view of network details shared by a message and its builder: connection type, mobile
 * carrier, bandwidth and IP, each with a presence check.
 */
package com.fenvovel.proto.services;

import com.google.protobuf.MessageOrBuilder;

public interface NetworkContextOrBuilder
    extends MessageOrBuilder
{

    public abstract String getBandwidth();

    public abstract InternetConnectionType getConnectionType();

    public abstract String getIp();

    public abstract String getMobileCarrier();

    public abstract boolean hasBandwidth();

    public abstract boolean hasConnectionType();

    public abstract boolean hasIp();

    public abstract boolean hasMobileCarrier();
}
