package com.fenvovel.scout.log.Analytics;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both keys are always written, with "" for unset values; the fields are private and only
 * fromJsonPacket sets them.
 */
public class Show3DBuildingsLog extends LogEvent {

    private String action;
    private String show3dBuildings;

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        // Unlike other events, the fields are not modified; the fallback applies only to the
        // output.
        json.put("action", action == null ? "" : action);
        json.put("show_3d_buildings", show3dBuildings == null ? "" : show3dBuildings);
        return json;
    }

    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        action = json.has("action") ? json.getString("action") : null;
        show3dBuildings = json.has("show_3d_buildings") ? json.getString("show_3d_buildings") : null;
    }
}
