package com.fenvovel.notification;

/**
 * Holds the shared properties, which stay null until assigned.
 */
public final class NotifyConfigHolder {
    public NotifyProperties properties;
    /** properties as ScoutApplication sets it, by its name; takeCallerNames moves it there. */
    public NotifyProperties config;

    public final void takeCallerNames() {
        properties = config;
    }

    NotifyConfigHolder() {
    }
}
