package com.fenvovel.scout.log.Analytics;

import android.text.TextUtils;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs of alter route flows, a sample as below.
 * {
 "action": "...",
 "route_id": "...",
 "nav_id": "...",
 }
 */
public class AlterRouteLog extends LogEvent {


    /**
     * Extends LogEvent, not UserLogEvent, so it has no verbose or compact event names here.
     */
    public String action;

    public String routeId;

    public String navId;


    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        // TextUtils.isEmpty treats null and "" alike; both are sent as JSON null, not as an empty
        // string.
        if (TextUtils.isEmpty(action)) {
            jsonObject.put("action", JSONObject.NULL);
        } else {
            jsonObject.put("action", action);
        }

        if (TextUtils.isEmpty(routeId)) {
            jsonObject.put("route_id", JSONObject.NULL);
        } else {
            jsonObject.put("route_id", routeId);
        }

        if (TextUtils.isEmpty(navId)) {
            jsonObject.put("nav_id", JSONObject.NULL);
        } else {
            jsonObject.put("nav_id", navId);
        }

        return jsonObject;
    }

    @Override
    public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
        // A JSON null value read back through getString does not give Java null, so a round trip
        // may not restore null fields.
        action = jsonObject.has("action") ? jsonObject.getString("action") : null;
        routeId = jsonObject.has("route_id") ? jsonObject.getString("route_id") : null;
        navId = jsonObject.has("nav_id") ? jsonObject.getString("nav_id") : null;
    }
}
