package com.fenvovel.notification;

/**
 * Holds the shared properties, which stay null until assigned.
 */
public final class NotifyConfigHolder {
    public NotifyProperties properties;
    /** Alias of properties; copyAliasesToFields copies it there. */
    public NotifyProperties config;

    public final void copyAliasesToFields() {
        properties = config;
    }

    NotifyConfigHolder() {
    }
}
