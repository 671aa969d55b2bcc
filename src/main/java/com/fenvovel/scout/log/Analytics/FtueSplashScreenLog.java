package com.fenvovel.scout.log.Analytics;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash screen action event; null action goes out as an empty string.
 */
public class FtueSplashScreenLog extends LogEvent {
    public String action;

    /**
     * {
     * "action": "", optional,
     * }
     */
    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("action", action == null ? "" : action);
        return json;
    }

    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        // A missing key reads as null, so an unset action does not round-trip as "".
        action = json.has("action") ? json.getString("action") : null;
    }
}
