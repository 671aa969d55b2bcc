/*
 * Delivery schemes; Recipient defaults to SEND_FIRST and stores the constant name.
 */
package com.fenvovel.scout.module.common;

public enum RecipientScheme {
    SEND_FIRST,
    SEND_ALL
}
