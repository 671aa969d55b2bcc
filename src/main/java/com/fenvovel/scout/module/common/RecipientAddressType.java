package com.fenvovel.scout.module.common;

/**
 * The recipient type, default is SMS
 */
public enum RecipientAddressType {
    /**
     * The names are sent as the JSON "type" field.
     */
    MOBILE_PUSH,
    SMS,
    EMAIL
}
