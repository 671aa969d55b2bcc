/*
 * Makes sure the notification API has the cloud notification properties before a request is sent.
 */
package com.fenvovel.scout.module.common;

import com.fenvovel.notification.NotifyConfigHolder;
import com.fenvovel.notification.NotifyConfigProvider;
import com.fenvovel.scout.provider.NotificationProvider;

/**
 * The common notification module: hands the cloud notification properties to the notification
 * API before a request goes out.
 */
public final class NotificationModule {
    private NotificationModule() {
    }

    public static void init() {
        NotifyConfigHolder holder = NotifyConfigProvider.getInstance();
        // Filled only when empty, so later calls keep the first properties and running init more
        // than once is harmless.
        if (holder.properties == null) {
            holder.properties = NotificationProvider.getInstance().getProperties();
        }
    }
}
