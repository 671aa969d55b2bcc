/*
 * Read access to an address message, shared by the message and its builder; every field pairs a
 * getter with a has method that reports whether it was set.
 */
package com.fenvovel.speech.proto;

import com.google.protobuf.MessageOrBuilder;

public interface AddressInfoOrBuilder extends
        MessageOrBuilder {

    String getStreet();

    boolean hasStreet();

    String getHouseNumber();

    boolean hasHouseNumber();

    String getCity();

    boolean hasCity();

    String getCounty();

    boolean hasCounty();

    String getState();

    boolean hasState();

    String getCountry();

    boolean hasCountry();

    String getFormattedAddress();

    boolean hasFormattedAddress();

    double getLat();

    boolean hasLat();

    double getLon();

    boolean hasLon();
}
