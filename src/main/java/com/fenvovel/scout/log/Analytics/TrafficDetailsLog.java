package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Traffic-details event; all four keys are always present because nullToEmpty2 covers unset
 * values.
 */
public class TrafficDetailsLog extends UserLogEvent {

    public String action;
    public String type;
    public String description;
    public String displayScreen;

    @Override
    public JSONObject toJsonPacket() {
        JSONObject json = new JSONObject();

        try {
            json.put("action", nullToEmpty2(action));
            json.put("type", nullToEmpty2(type));
            json.put("description", nullToEmpty2(description));
            json.put("display_screen", nullToEmpty2(displayScreen));
        }
        catch (JSONException jsonEx) {
            jsonEx.printStackTrace();
        }

        return json;
    }

    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        action = json.has("action") ? json.getString("action") : null;
        type = json.has("type") ? json.getString("type") : null;
        description = json.has("description") ? json.getString("description") : null;
        displayScreen = json.has("display_screen") ? json.getString("display_screen") : null;
    }

    @Override
    public final String buildVerboseJson() {
        return EventType.TRAFFIC_DETAILS.name();
    }

    @Override
    public final String buildCompactJson() {
        return AnalyticsEventName.TrafficDetails.name();
    }
}
