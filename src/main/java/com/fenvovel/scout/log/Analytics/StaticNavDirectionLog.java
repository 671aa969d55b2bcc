package com.fenvovel.scout.log.Analytics;

import android.text.TextUtils;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only route_id is guarded; action is put as it stands, so a null action leaves the key absent.
 */
public class StaticNavDirectionLog extends LogEvent {
    public String action;
    public String routeId;

    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        action = json.has("action") ? json.getString("action") : null;
        routeId = json.has("route_id") ? json.getString("route_id") : null;
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("action", action);
        // isEmpty treats null and "" alike, so in both cases route_id is left out.
        if (!TextUtils.isEmpty(routeId)) {
            json.put("route_id", routeId);
        }
        return json;
    }
}
