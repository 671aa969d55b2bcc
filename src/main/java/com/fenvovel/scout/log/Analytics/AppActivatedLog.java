package com.fenvovel.scout.log.Analytics;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs of app activated.
 * {
 * 		"trigger": "...",
 * 		"launch_type": "...",
 * 		"display_screen": "..."
 * }
 */
public class AppActivatedLog extends LogEvent {
    /**
     * Each field is replaced by "" on the first serialization, so after toJsonPacket none of them
     * is null.
     */
    public String trigger;
    public String launchType;
    public String displayScreen;

    @Override
    public JSONObject toJsonPacket() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The default is written back into the field before the put, which changes the
            // object's state.
            if (null == trigger) {
                trigger = "";
            }
            jsonObject.put("trigger", trigger);
            if (null == launchType) {
                launchType = "";
            }
            jsonObject.put("launch_type", launchType);
            if (displayScreen == null) {
                displayScreen = "";
            }
            jsonObject.put("display_screen", displayScreen);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;

    }

    @Override
    public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
        // Missing keys give null; the next toJsonPacket turns them into "" again.
        trigger = jsonObject.has("trigger") ? jsonObject.getString("trigger") : null;

        launchType = jsonObject.has("launch_type") ? jsonObject.getString("launch_type") : null;

        displayScreen = jsonObject.has("display_screen") ? jsonObject.getString("display_screen") : null;
    }
}
