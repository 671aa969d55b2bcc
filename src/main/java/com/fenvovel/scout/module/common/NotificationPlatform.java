/*
 * Target platforms; NotificationContext stores one and parcels it by constant name.
 */
package com.fenvovel.scout.module.common;

public enum NotificationPlatform {
    IOS,
    ANDROID,
    WIN_PHONE_TOAST,
    WIN_PHONE_TILE,
    WIN_PHONE_RAW
}
