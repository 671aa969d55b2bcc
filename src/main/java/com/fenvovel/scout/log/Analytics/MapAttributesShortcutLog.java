package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Map attribute shortcut event; type is optional, the other two keys are always sent.
 */
public class MapAttributesShortcutLog extends UserLogEvent {
    public String action;
    public String type;
    public String displayScreen;

    /**
     * {
     * "action":"", optional
     * "type": "" optional
     * "display_screen": "" optional
     * }
     */
    @Override
    public JSONObject toJsonPacket() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", nullToEmpty2(action));
            json.put("display_screen", nullToEmpty2(displayScreen));
            // An empty type is still written; only null is left out.
            if (type != null) {
                json.put("type", type);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        action = json.has("action") ? json.getString("action") : null;
        type = json.has("type") ? json.getString("type") : null;
        displayScreen = json.has("display_screen") ? json.getString("display_screen") : null;
    }
    @Override
    public final String buildVerboseJson() {
        return EventType.MAP_ATTRIBUTES_SHORTCUT.name();
    }

    @Override
    public final String buildCompactJson() {
        return AnalyticsEventName.MapAttributesShortcut.name();
    }
}
