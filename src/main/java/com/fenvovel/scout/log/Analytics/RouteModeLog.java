package com.fenvovel.scout.log.Analytics;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Route mode event. Null fields go out as "" without changing the fields.
 */
public class RouteModeLog extends LogEvent
{
    public String action;

    public String mode;

    @Override
    public JSONObject toJsonPacket() throws JSONException
    {
        JSONObject o = new JSONObject();
        o.put("action", action == null ? "" : action);
        o.put("mode", mode == null ? "" : mode);

        return o;
    }

    @Override
    public final void fromJsonPacket(JSONObject o) throws JSONException
    {
        action = o.has("action") ? o.getString("action") : null;
        mode = o.has("mode") ? o.getString("mode") : null;
    }
}
