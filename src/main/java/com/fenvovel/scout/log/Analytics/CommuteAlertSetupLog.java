package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log of commute alert setup flow.
 * {
 * 		"action": "...",
 * 		"home_to_work_alert": "...",
 * 		"home_to_work": "...",
 * 		"work_to_home_alert": "...",
 * 		"work_to_home": "..."
 * }
 */
public class CommuteAlertSetupLog extends UserLogEvent {
    /**
     * Each of the five fields is always written; null becomes "" through nullToEmpty.
     */
    public String action;
    public String homeToWorkAlert;
    public String homeToWork;
    public String workToHomeAlert;
    public String workToHome;

    /**
     * Exceptions are caught inside, so the signature does not declare JSONException.
     */
    @Override
    public JSONObject toJsonPacket() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", nullToEmpty(action));
            // The keys are put in pairs, each route next to its alert flag; the key order in the
            // output carries no meaning.
            jsonObject.put("home_to_work", nullToEmpty(homeToWork));
            jsonObject.put("home_to_work_alert", nullToEmpty(homeToWorkAlert));
            jsonObject.put("work_to_home", nullToEmpty(workToHome));
            jsonObject.put("work_to_home_alert", nullToEmpty(workToHomeAlert));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
        // Absent keys become null and are sent as "" the next time the event is serialized.
        action = jsonObject.has("action") ? jsonObject.getString("action") : null;
        homeToWork = jsonObject.has("home_to_work") ? jsonObject.getString("home_to_work") : null;
        homeToWorkAlert = jsonObject.has("home_to_work_alert") ? jsonObject.getString("home_to_work_alert") : null;
        workToHome = jsonObject.has("work_to_home") ? jsonObject.getString("work_to_home") : null;
        workToHomeAlert = jsonObject.has("work_to_home_alert") ? jsonObject.getString("work_to_home_alert") : null;
    }

    /**
     * The verbose and compact names must match the same setup event in both enums.
     */
    @Override
    public final String buildVerboseJson() {
        return EventType.COMMUTE_ALERT_SETUP.name();
    }

    @Override
    public final String buildCompactJson() {
        return AnalyticsEventName.CommuteAlertSetup.name();
    }
}
