package com.fenvovel.scout.log.Analytics;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both keys are always written, with "" used only in the output; the fields themselves are left
 * unchanged.
 */
public class TermsAndConditionsLog extends LogEvent {

    public String action;
    public String trigger;

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("action", action == null ? "" : action);
        json.put("trigger", trigger == null ? "" : trigger);
        return json;
    }

    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        action = json.has("action") ? json.getString("action") : null;
        trigger = json.has("trigger") ? json.getString("trigger") : null;
    }
}
