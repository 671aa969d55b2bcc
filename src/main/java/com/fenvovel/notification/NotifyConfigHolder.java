package com.fenvovel.notification;

/**
 * Holds the shared properties, which stay null until assigned.
 */
public final class NotifyConfigHolder {
    public NotifyProperties properties;
    /** properties as ScoutApplication sets it, by its name; copyAliasesToFields moves it there. */
    public NotifyProperties config;

    public final void copyAliasesToFields() {
        properties = config;
    }

    NotifyConfigHolder() {
    }
}
