package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs of about navigation page, a sample as below.
 * {
 * 		"action": "...",
 * }
 */
public class AboutNavigatorLog extends UserLogEvent {


    public String action;


    /**
     * Catches the JSON error here, so callers never see a JSONException; if a put fails, the
     * packet that comes back lacks the field.
     */
    @Override
    public JSONObject toJsonPacket() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", nullToEmpty(action));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
        // A missing "action" key leaves the field null, and toJsonPacket then writes it through
        // nullToEmpty.
        action = jsonObject.has("action") ? jsonObject.getString("action") : null;

    }

	@Override
	public final String buildVerboseJson() {
		return EventType.ABOUT_NAVIGATOR.name();
	}

	@Override
	public final String buildCompactJson() {
		return AnalyticsEventName.AboutNavigator.name();
	}
}
