package com.fenvovel.notification;

/**
 * Delivery channel choice. Constant names are used as they stand.
 */
public enum NotifyDeliveryMode {
/**
 * Push only.
 */
push,
/**
 * Pull only.
 */
pull,
/**
 * Both push and pull.
 */
push_pull;
}
