package com.fenvovel.scout.log.Analytics;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain LogEvent with no event names of its own; null fields are sent as empty strings.
 */
public class DealSavingsTrackerLog extends LogEvent {
    private String action;
    private String savingsTracker;

    /**
     * {
     * "action": "", optional,
     * "savings_tracker": "", optional,
     * }
     */
    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("action", action == null ? "" : action);
        json.put("savings_tracker", savingsTracker == null ? "" : savingsTracker);
        return json;
    }

    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        action = json.has("action") ? json.getString("action") : null;
        savingsTracker = json.has("savings_tracker") ? json.getString("savings_tracker") : null;
    }
}
