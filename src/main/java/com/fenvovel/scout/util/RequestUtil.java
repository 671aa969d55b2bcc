/*
 * Static helper that cannot be instantiated; its conversion reads the packet once and yields one
 * string pair per top-level entry.
 */
package com.fenvovel.scout.util;

import com.fenvovel.foundation.vo.JsonPacket;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Turns a request into form parameters: one pair for each top-level key of its JSON packet.
 */
public final class RequestUtil {

    private RequestUtil() {
    }

    public static List<NameValuePair> toNameValuePairs(JsonPacket request) throws JSONException {
        JSONObject packet = request.toJsonPacket();
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        Iterator<String> keys = packet.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Nested objects and arrays are sent as their JSON text, not expanded into more pairs;
            // pair order follows packet.keys().
            pairs.add(new BasicNameValuePair(key, packet.get(key).toString()));
        }
        return pairs;
    }
}
