/*
 * Shares a single NotifyConfigHolder, created at class load, with every caller.
 */
package com.fenvovel.notification;

public final class NotifyConfigProvider {
    private static NotifyConfigHolder instance = new NotifyConfigHolder();

    public static NotifyConfigHolder getInstance() {
        return instance;
    }
}
