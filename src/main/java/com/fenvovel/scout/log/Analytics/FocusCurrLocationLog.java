package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Event for recentering the map on the current location.
 */
public class FocusCurrLocationLog extends UserLogEvent {
    public String displayScreen;
    public float zoomLevel;
    public String mapStyle;
    /**
     * {
     * "display_screen": "", optional
     * "zoom_level":"", optional
     * "map_style":""
     * }
     */
    @Override
    public JSONObject toJsonPacket() {
        JSONObject json = new JSONObject();
        try {
            json.put("display_screen", nullToEmpty2(displayScreen));
            json.put("zoom_level", zoomLevel);
            // A null mapStyle is not passed through nullToEmpty2; put with a null value removes
            // the key instead.
            json.put("map_style", mapStyle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        displayScreen = json.has("display_screen") ? json.getString("display_screen") : null;
        // Zoom reads back through getInt, so a fraction is dropped; a missing key gives -1.
        zoomLevel = json.has("zoom_level") ? (float) json.getInt("zoom_level") : -1;
        // A missing map_style reads as "" where other fields read as null.
        mapStyle = json.has("map_style") ? json.getString("map_style") : "";
    }
    @Override
    public final String buildVerboseJson() {
        return EventType.FOCUS_CURR_LOCATION.name();
    }
    @Override
    public final String buildCompactJson() {
        return AnalyticsEventName.FocusCurrLocation.name();
    }
}
