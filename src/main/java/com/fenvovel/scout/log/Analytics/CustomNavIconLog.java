package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Analytics event for a custom nav icon choice; both fields go out as strings, with null sent as
 * whatever nullToEmpty2 returns.
 */
public class CustomNavIconLog extends UserLogEvent {
    public String action;
    public String navIcon;
    /**
     * {
     * "action":"", optional
     * "nav_icon":"" optional
     * }
     */
    @Override
    public JSONObject toJsonPacket() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", nullToEmpty2(action));
            json.put("nav_icon", nullToEmpty2(navIcon));
        } catch (JSONException e) {
            // A failed put is only printed, so the caller may get a packet missing the later keys
            // rather than an exception.
            e.printStackTrace();
        }
        return json;
    }
    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        // An absent key reads back as null, not empty, so a round trip through toJsonPacket and
        // back does not restore null exactly.
        action = json.has("action") ? json.getString("action") : null;
        navIcon = json.has("nav_icon") ? json.getString("nav_icon") : null;
    }
    @Override
    public final String buildVerboseJson() {
        return EventType.CUSTOM_NAV_ICON.name();
    }
    @Override
    public final String buildCompactJson() {
        return AnalyticsEventName.CustomNavIcon.name();
    }
}
