/*
 * Eighteen notification kinds; Notification defaults to NEW_NOTIFICATION, writes the constant name
 * to JSON and parcels, and reads it back with valueOf.
 */
package com.fenvovel.scout.module.common;

/**
 * The type of notifications.
 */
public enum NotificationType {
    NEW_NOTIFICATION,

    DRIVE_TO,

    SHARE_ETA,

    SHARE_ENTITY,

    SOFTWARE_UPDATE,

    GROUP_ADD,

    GROUP_REMOVE,

    PEOPLE_ACCEPT,

    CHAT_MESSAGE_PENDING,

    MEETUP_INVITE,

    MEETUP_UPDATE,

    MEETUP_CANCEL,

    MEETUP_ACCEPT,

    MEETUP_REJECT,

    MEETUP_DRIVE,

    MEETUP_LEFT,

    MEETUP_ARRIVE,

    COMMUTE_ALERT,
}
