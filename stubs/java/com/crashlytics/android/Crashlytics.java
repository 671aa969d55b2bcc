/*
 * Stand-in for Crashlytics (com.crashlytics.android.Crashlytics, not served by any registry): a
 * Fabric kit whose custom keys stay in memory, as there is no crash-report service to send them to.
 */
package com.crashlytics.android;

import java.util.HashMap;
import java.util.Map;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit
{
    private static final Map<String, String> keys = new HashMap<String, String>();

    /** Sets a custom key sent with later crash reports. */
    public static void setString(String key, String value)
    {
        synchronized (keys)
        {
            // Keys have no cap on count or value length here, unlike Crashlytics.
            keys.put(key, value);
        }
    }
}
