package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Map style change event for a given screen.
 */
public class MapStyleDimensionLog extends UserLogEvent {
    public String displayScreen;
    public String action;
    /**
     * {
     * "display_screen":"", optional
     * "action": "" optional
     * }
     */
    @Override
    public JSONObject toJsonPacket() {
        JSONObject json = new JSONObject();
        try {
            // Both keys are always written, as nullToEmpty2 values when null.
            json.put("display_screen", nullToEmpty2(displayScreen));
            json.put("action", nullToEmpty2(action));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        // An absent key reads back as null rather than empty.
        displayScreen = json.has("display_screen") ? json.getString("display_screen") : null;
        action = json.has("action") ? json.getString("action") : null;
    }
    @Override
    public final String buildVerboseJson() {
        return EventType.MAP_STYLE_DIMENSION.name();
    }

    @Override
    public final String buildCompactJson() {
        return AnalyticsEventName.MapStyleDimension.name();
    }
}
