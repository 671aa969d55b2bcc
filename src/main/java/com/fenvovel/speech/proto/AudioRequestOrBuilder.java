/*
 * Read access to an audio request holding nine optional strings, from format and locale through
 * the address parts to ttsText; each getter has a matching has method for presence.
 */
package com.fenvovel.speech.proto;

import com.google.protobuf.MessageOrBuilder;

public interface AudioRequestOrBuilder extends
        MessageOrBuilder {

    String getFormat();

    boolean hasFormat();

    String getLocale();

    boolean hasLocale();

    String getEntity();

    boolean hasEntity();

    String getStreet();

    boolean hasStreet();

    String getHouseNumber();

    boolean hasHouseNumber();

    String getCity();

    boolean hasCity();

    String getState();

    boolean hasState();

    String getFavorite();

    boolean hasFavorite();

    String getTtsText();

    boolean hasTtsText();
}
