package com.fenvovel.scout.log.Analytics;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gas grade event; fromJsonPacket is empty and the fields are private with no setter shown.
 */
public class GasGradeLog extends LogEvent {
    private String action;
    private String type;

    /**
     * {
     * "action":"", optional
     * "type":"" optional
     * }
     */
    @SuppressWarnings("unused")
    @Override
    public final void fromJsonPacket(JSONObject packetJson) {
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();

        // Null fields are replaced with "" in the object itself, so serializing changes state.
        if (action == null) {
            action = "";
        }
        json.put("action", action);

        if (type == null) {
            type = "";
        }
        json.put("type", type);

        return json;
    }
}
