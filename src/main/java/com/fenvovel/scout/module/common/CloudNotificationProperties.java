/*
 * Maps five cloud notification property keys to relative paths, and answers each as the value of
 * "NOTIFICATION" followed by that path; any other key goes to the superclass unchanged.
 */
package com.fenvovel.scout.module.common;

import com.fenvovel.notification.NotifyProperties;

import java.util.HashMap;

public final class CloudNotificationProperties extends NotifyProperties {
    private HashMap<String, String> urls;

    public CloudNotificationProperties() {
        this.urls = new HashMap<String, String>();
        this.urls.put("service.notification.cloud.register.url", "/v2/register");
        this.urls.put("service.notification.cloud.unregister.url", "/v2/unregister");
        this.urls.put("service.notification.cloud.notify.url", "/v2/notify");
        this.urls.put("service.notification.cloud.listActivities.url", "/v1/listReceivedActivities/json");
        this.urls.put("service.notification.cloud.deleteActivities.url", "/v1/deleteActivities/json");

    }

    @Override
    public final String getProperty(String key) {
        String value = this.urls.get(key);
        if (value == null)
            return super.getProperty(key);

        // For "service.notification.cloud.notify.url" this returns the NOTIFICATION property with
        // "/v2/notify" appended.
        return new StringBuffer().append(super.getProperty("NOTIFICATION")).append(value).toString();
    }
}
