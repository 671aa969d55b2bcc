package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the more-from-carrier event names, not names derived from the class name.
 */
public class FusionLinkLog extends UserLogEvent {
    public String action;
    /**
     * {
     * "action":"" optional
     * }
     */
    @Override
    public JSONObject toJsonPacket() {
        JSONObject json = new JSONObject();
        try {
            // Action is always present, empty when null.
            json.put("action", nullToEmpty2(action));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        action = json.has("action") ? json.getString("action") : null;
    }
    @Override
    public final String buildVerboseJson() {
        return EventType.MORE_FROM_CARRIER.name();
    }
    @Override
    public final String buildCompactJson() {
        return AnalyticsEventName.MoreFromCarrier.name();
    }
}
