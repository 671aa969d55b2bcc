/*
 * Stand-in for Firebase's com.google.firebase.messaging.RemoteMessage: a push message, held as the
 * Bundle it arrives in.
 */
package com.google.firebase.messaging;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import java.util.Map;

public final class RemoteMessage
{
    private final Bundle bundle;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle)
    {
        this.bundle = bundle;
    }

    public String getFrom()
    {
        return bundle.getString("from");
    }

    /**
     * The message's data: its String values, without the reserved keys (google.*, gcm.*, from,
     * message_type, collapse_key).
     */
    public Map<String, String> getData()
    {
        if (data == null)
        {
            data = new ArrayMap<String, String>();
            for (String key : bundle.keySet())
            {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key"))
                {
                    data.put(key, (String) value);
                }
            }
        }
        return data;
    }
}
