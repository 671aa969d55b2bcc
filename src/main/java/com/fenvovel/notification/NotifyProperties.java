/*
 * Resolves the five notification endpoint keys to the NOTIFICATION base property followed by a
 * fixed path. All other keys pass straight to the superclass.
 */
package com.fenvovel.notification;

import java.util.HashMap;

import com.fenvovel.foundation.util.InterpolatingProperties;

public class NotifyProperties extends InterpolatingProperties {
    private HashMap<String, String> urls;

    public NotifyProperties() {
        urls = new HashMap<String, String>();
        urls.put("service.notification.cloud.register.url", "/v1/register/json");
        urls.put("service.notification.cloud.unregister.url", "/v1/unregister/json");
        urls.put("service.notification.cloud.notify.url", "/v1/sendNotification/json");
        urls.put("service.notification.cloud.listActivities.url", "/v1/listReceivedActivities/json");
        urls.put("service.notification.cloud.deleteActivities.url", "/v1/deleteActivities/json");
    }

    @Override
    public String getProperty(String key) {
        String value = urls.get(key);
        if (value == null) {
            return super.getProperty(key);
        } else {
            // For example, if NOTIFICATION resolves to B, the notify key yields B +
            // "/v1/sendNotification/json". If the superclass returns null, the text "null" is
            // prefixed, because StringBuffer appends a null string that way.
            return new StringBuffer().append(super.getProperty("NOTIFICATION")).append(value).toString();
        }
    }
}
