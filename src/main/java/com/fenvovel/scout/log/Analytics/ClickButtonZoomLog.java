package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All fields are private with no setters shown, so only fromJsonPacket fills them.
 */
public class ClickButtonZoomLog extends UserLogEvent {

    private String displayScreen;

    private float zoomLevel;

    private double centroidLat;

    private double centroidLon;

    @Override
    public JSONObject toJsonPacket() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("display_screen", nullToEmpty(displayScreen));
            // An unset zoom level and an unset centroid are sent as 0.
            jsonObject.put("zoom_level", zoomLevel);
            jsonObject.put("centroid_lat", centroidLat);
            jsonObject.put("centroid_lon", centroidLon);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    @Override
    public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
        displayScreen = jsonObject.has("display_screen") ? jsonObject.getString("display_screen") : null;
        // A missing key is read as -1 instead of the 0 of a new object; the zoom is read with
        // getInt, which drops any fractional part, so 12.5 becomes 12.
        zoomLevel = jsonObject.has("zoom_level") ? jsonObject.getInt("zoom_level") : -1;
        centroidLat = jsonObject.has("centroid_lat") ? jsonObject.getDouble("centroid_lat") : -1;
        centroidLon = jsonObject.has("centroid_lon") ? jsonObject.getDouble("centroid_lon") : -1;

    }

    @Override
    public final String buildVerboseJson() {
        return EventType.CLICK_BUTTON_ZOOM.name();
    }

    @Override
    public final String buildCompactJson() {
        return AnalyticsEventName.ClickButtonZoom.name();
    }
}
