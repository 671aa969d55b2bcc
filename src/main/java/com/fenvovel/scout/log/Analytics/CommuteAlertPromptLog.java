package com.fenvovel.scout.log.Analytics;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs of commute alert popup.
 * {
 *		"action": "...",
 * }
 */
public class CommuteAlertPromptLog extends LogEvent {
    /**
     * Extends LogEvent, so there are no verbose or compact names here.
     */
    public String action;

    @Override
    public JSONObject toJsonPacket() throws JSONException{
        JSONObject jsonObject = new JSONObject();
        // Writes the empty default back into the field, which makes "action" always present.
        if(null == action) {
        	action = "";
        }
        jsonObject.put("action", action);
        return jsonObject;
    }

    @Override
    public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
        // A missing key gives null, and the next serialization turns it into "" again.
        action = jsonObject.has("action") ? jsonObject.getString("action") : null;
    }
}
