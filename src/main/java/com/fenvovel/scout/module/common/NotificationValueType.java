package com.fenvovel.scout.module.common;

/**
 * The value type, default should be UTF-8 string
 */
public enum NotificationValueType {
    /**
     * The names are sent as "value_type" in the JSON.
     */
    UTF_8_TEXT,
    BASE_64,
    URI
}
