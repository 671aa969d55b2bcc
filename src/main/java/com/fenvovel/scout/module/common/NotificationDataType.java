package com.fenvovel.scout.module.common;

/**
 * The type of notification data
 */
public enum NotificationDataType {
    /**
     * The names are sent as the JSON "name" field.
     */
    TITLE,

    MESSAGE,

    APP_DATA,

    NOTIFICATION_DATA
}
