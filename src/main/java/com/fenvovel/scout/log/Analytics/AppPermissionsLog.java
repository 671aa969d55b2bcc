package com.fenvovel.scout.log.Analytics;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class AppPermissionsLog extends LogEvent {

    public String action;

    public String type;

    public String trigger;

    public String displayScreen;

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        // All four keys are always present; null is sent as "" and the fields themselves are left
        // unchanged.
        jsonObject.put("action", emptyIfNull(action));
        jsonObject.put("type", emptyIfNull(type));
        jsonObject.put("trigger", emptyIfNull(trigger));
        jsonObject.put("display_screen", emptyIfNull(displayScreen));

        return jsonObject;
    }

    @Override
    public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
        action = jsonObject.has("action") ? jsonObject.getString("action") : null;

        type = jsonObject.has("type") ? jsonObject.getString("type") : null;

        trigger = jsonObject.has("trigger") ? jsonObject.getString("trigger") : null;

        displayScreen = jsonObject.has("display_screen") ? jsonObject.getString("display_screen") : null;

    }

	/**
	 * Unlike the inline defaults in other events, this never writes back to the fields.
	 */
	private static String emptyIfNull(String value) {
		if (value == null) {
			return "";
		}
		return value;
	}
}
