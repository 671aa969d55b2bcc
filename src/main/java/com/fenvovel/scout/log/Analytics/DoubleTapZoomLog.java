package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Double-tap zoom event with map zoom level and centre coordinates.
 */
public class DoubleTapZoomLog extends UserLogEvent {
    public String displayScreen;
    public float zoomLevel;
    public double centroidLon;
    public double centroidLat;
    /**
     * {
     * "display_screen": "", optional
     * "zoom_level":"", optional
     * "centroid_lat":"", optional
     * "centroid_lon":"" optional
     * }
     */
    @Override
    public JSONObject toJsonPacket() {
        JSONObject json = new JSONObject();
        try {
            json.put("display_screen", nullToEmpty2(displayScreen));
            // Zoom is written as a float and read back with getInt, so a fraction is lost; 12.5
            // returns as 12.0.
            json.put("zoom_level", zoomLevel);
            json.put("centroid_lat", centroidLat);
            json.put("centroid_lon", centroidLon);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        displayScreen = json.has("display_screen") ? json.getString("display_screen") : null;
        // A missing zoom_level gives -1, unlike the 0 a new instance starts with.
        zoomLevel = json.has("zoom_level") ? (float) json.getInt("zoom_level") : -1;
        // A missing coordinate also reads as -1, which is itself a valid latitude or longitude.
        centroidLat = json.has("centroid_lat") ? json.getDouble("centroid_lat") : -1;
        centroidLon = json.has("centroid_lon") ? json.getDouble("centroid_lon") : -1;
    }
    @Override
    public final String buildVerboseJson() {
        return EventType.DOUBLE_TAP_ZOOM.name();
    }
    @Override
    public final String buildCompactJson() {
        return AnalyticsEventName.DoubleTapZoom.name();
    }
}
