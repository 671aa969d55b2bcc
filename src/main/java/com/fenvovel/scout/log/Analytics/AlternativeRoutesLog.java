package com.fenvovel.scout.log.Analytics;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class AlternativeRoutesLog extends LogEvent {


    public String action;

    /**
     * A primitive int, so an unset position is sent as 0.
     */
    public int routePosition;

    public String routeId;

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Null strings become "", so the keys "action" and "route_id" are always present.
        jsonObject.put("action", null != action ? action : "");
        jsonObject.put("route_position", routePosition);
        jsonObject.put("route_id", null != routeId ? routeId : "");
        return jsonObject;
    }

    @Override
    public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
        action = jsonObject.has("action") ? jsonObject.getString("action") : null;
        // A missing "route_position" is read as -1, while an unset field serializes as 0; the two
        // defaults differ.
        routePosition = jsonObject.has("route_position") ? jsonObject.getInt("route_position") : -1;
        routeId = jsonObject.has("route_id") ? jsonObject.getString("route_id") : null;
    }

}
