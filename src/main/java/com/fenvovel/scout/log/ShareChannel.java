package com.fenvovel.scout.log;

/**
 * Channels a share can go through.
 */
public enum ShareChannel {
    /**
     * OTHER covers any channel not in this list.
     */
    FACEBOOK,
    GPLUS,
    SMS,
    EMAIL,
    WHATS_APP, TWITTER, HANGOUT,
    OTHER
}
