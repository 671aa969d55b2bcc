package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Map/list view toggle event; every key is always present.
 */
public class MapListToggleLog extends UserLogEvent {
    public String action;
    public boolean sponsored;
    public String display;
    public String searchId;

    /**
     * {
     * "action":"", optional
     * "is_sponsored": "", optional
     * "display": "", optional
     * "search_id": "", optional
     * }
     */

    @Override
    public JSONObject toJsonPacket() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", nullToEmpty2(action));
            json.put("display", nullToEmpty2(display));
            // A primitive flag, so false is sent even when never set.
            json.put("is_sponsored", sponsored);
            // Here searchId is sent as nullToEmpty2 even when unset, unlike EntityCallLog, which
            // leaves it out.
            json.put("search_id", nullToEmpty2(searchId));


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        action = json.has("action") ? json.getString("action") : null;
        display = json.has("display") ? json.getString("display") : null;
        searchId = json.has("search_id") ? json.getString("search_id") : null;
        // A missing flag reads as false.
        sponsored = json.has("is_sponsored") ? json.getBoolean("is_sponsored") : false;
    }

    @Override
    public final String buildVerboseJson() {
        return EventType.MAP_LIST_TOGGLE.name();
    }

    @Override
    public final String buildCompactJson() {
        return AnalyticsEventName.MapListToggle.name();
    }
}
