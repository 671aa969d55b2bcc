package com.fenvovel.scout.module.share;

/**
 * Lists all the methods by which scout content can be shared.
 */
public enum ShareType {
    /**
     * Facebook and twitter stay in the share list only when their apps are installed; see
     * ShareHelper.filterShareItems.
     */
    facebook, twitter,
    sms,
    email,
    more
}
