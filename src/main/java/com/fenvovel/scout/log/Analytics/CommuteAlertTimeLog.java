package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs of commute alert time dialog.
 * {
 * 		"action": "...",
 * 		"type": "...",
 * }
 */
public class CommuteAlertTimeLog extends UserLogEvent {
    /**
     * Both keys are always sent, as "" when null.
     */
    public String action;
    public String type;

    @Override
    public JSONObject toJsonPacket() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", nullToEmpty(action));
            jsonObject.put("type", nullToEmpty(type));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
        // Missing keys read as null.
        action = jsonObject.has("action") ? jsonObject.getString("action") : null;
        type = jsonObject.has("type") ? jsonObject.getString("type") : null;
    }

    @Override
    public final String buildVerboseJson() {
        return EventType.COMMUTE_ALERT_TIME.name();
    }

    @Override
    public final String buildCompactJson() {
        return AnalyticsEventName.CommuteAlertTime.name();
    }

}
