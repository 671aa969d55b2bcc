package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Persistent location edit event; both fields are always present in the packet.
 */
public class EditPersistentLocationLog extends UserLogEvent {
    public String action;
    public String type;
    /**
     * {
     * "action":"", optional
     * "type":"" optional
     * }
     */
    @Override
    public JSONObject toJsonPacket() {
        JSONObject json = new JSONObject();
        try {
            // Null action or type goes through nullToEmpty2, so neither key is ever missing.
            json.put("action", nullToEmpty2(action));
            json.put("type", nullToEmpty2(type));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        action = json.has("action") ? json.getString("action") : null;
        type = json.has("type") ? json.getString("type") : null;
    }
    @Override
    public final String buildVerboseJson() {
        return EventType.EDIT_PERSISTENT_LOCATION.name();
    }
    @Override
    public final String buildCompactJson() {
        return AnalyticsEventName.EditPersistentLocation.name();
    }
}
