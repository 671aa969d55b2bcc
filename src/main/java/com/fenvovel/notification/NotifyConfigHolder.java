package com.fenvovel.notification;

/**
 * Holds the shared properties, which stay null until assigned.
 */
public final class NotifyConfigHolder {
    public NotifyProperties properties;

    NotifyConfigHolder() {
    }
}
