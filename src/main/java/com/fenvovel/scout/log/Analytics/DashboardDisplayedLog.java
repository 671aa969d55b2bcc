package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dashboard event; the recommendation count is always written as 0 and is never read back.
 */
public class DashboardDisplayedLog extends UserLogEvent {
    private int incidentCount;
    private String trafficSetting;
    private String cameraSetting;
    private String satelliteSetting;

    /**
     * {
     * "number_of_recommendations":0,
     * "traffic_setting":"", optional
     * "camera_setting":"", optional
     * "satellite_setting":"", optional
     * "number_of_incidents":""
     * }
     */
    @Override
    public JSONObject toJsonPacket() {
        JSONObject json = new JSONObject();
        try {
            // Fixed at 0, since no field holds a recommendation count.
            json.put("number_of_recommendations",0);
            json.put("traffic_setting",nullToEmpty2(trafficSetting));
            json.put("camera_setting",nullToEmpty2(cameraSetting));
            json.put("satellite_setting",nullToEmpty2(satelliteSetting));
            // Written as a JSON number, although the format comment above shows a string.
            json.put("number_of_incidents", incidentCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        trafficSetting = json.has("traffic_setting") ? json.getString("traffic_setting") : null;
        cameraSetting = json.has("camera_setting") ? json.getString("camera_setting") : null;
        satelliteSetting = json.has("satellite_setting") ? json.getString("satellite_setting") : null;
        // getInt accepts a number or a numeric string; a missing key gives 0, which cannot be told
        // apart from a real count of zero.
        incidentCount = json.has("number_of_incidents") ? json.getInt("number_of_incidents") : 0;
    }

    @Override
    public final String buildVerboseJson() {
        return EventType.DASHBOARD_DISPLAYED.name();
    }

    @Override
    public final String buildCompactJson() {
        return AnalyticsEventName.DashboardDisplayed.name();
    }
}
