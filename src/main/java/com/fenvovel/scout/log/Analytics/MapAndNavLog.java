package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Map and navigation settings event; apart from action, each field is sent only when not null or
 * empty.
 */
public class MapAndNavLog extends UserLogEvent {
    public String action;
    /**
     * The three setting fields and laneAssist are private with no setter shown, so they get values
     * only through fromJsonPacket.
     */
    private String trafficSetting;
    private String cameraSetting;
    private String satelliteSetting;
    public String region;
    public String units;
    public String mode;
    public String mapColor;
    public String mapStyle;
    public String backlight;
    private String laneAssist;
    /**
     * {
     * "action":"", optional
     * "traffic_setting":"", optional
     * "camera_setting":"", optional
     * "satellite_setting":"", optional
     * "region": "", optional
     * "units": "", optional
     * "mode": "", optional
     * "map_color": "", optional
     * "map_style": "", optional
     * "backlight": "", optional
     * "lane_assist": "", optional
     * }
     */
    @Override
    public JSONObject toJsonPacket() {
        JSONObject json = new JSONObject();
        try {

            // Action alone is always present, empty when null.
            json.put("action", nullToEmpty2(action));

            // Empty values are dropped, so after a round trip they read as null, not "".
            if (trafficSetting != null && !trafficSetting.isEmpty()) {
                json.put("traffic_setting", trafficSetting);
            }

            if (cameraSetting != null && !cameraSetting.isEmpty()) {
                json.put("camera_setting", cameraSetting);
            }

            if (satelliteSetting != null && !satelliteSetting.isEmpty()) {
                json.put("satellite_setting", satelliteSetting);
            }

            if (region != null && !region.isEmpty()) {
                json.put("region", region);
            }

            if (units != null && !units.isEmpty()) {
                json.put("units", units);
            }

            if (mode != null && !mode.isEmpty()) {
                json.put("mode", mode);
            }

            if (mapColor != null && !mapColor.isEmpty()) {
                json.put("map_color", mapColor);
            }

            if (mapStyle != null && !mapStyle.isEmpty()) {
                json.put("map_style", mapStyle);
            }

            if (backlight != null && !backlight.isEmpty()) {
                json.put("backlight", backlight);
            }

            if (laneAssist != null && !laneAssist.isEmpty()) {
                json.put("lane_assist", laneAssist);
            }

        } catch (JSONException e) {
            // A put failure is printed and the keys that did not go in are lost; the caller still
            // gets a packet.
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        // Every absent key reads as null, so these fields stay in step with the optional keys
        // written above.
        action = json.has("action") ? json.getString("action") : null;
        trafficSetting = json.has("traffic_setting") ? json.getString("traffic_setting") : null;
        cameraSetting = json.has("camera_setting") ? json.getString("camera_setting") : null;
        satelliteSetting = json.has("satellite_setting") ? json.getString("satellite_setting") : null;
        region = json.has("region") ? json.getString("region") : null;
        units = json.has("units") ? json.getString("units") : null;
        mode = json.has("mode") ? json.getString("mode") : null;
        mapColor = json.has("map_color") ? json.getString("map_color") : null;
        mapStyle = json.has("map_style") ? json.getString("map_style") : null;
        backlight = json.has("backlight") ? json.getString("backlight") : null;
        laneAssist = json.has("lane_assist") ? json.getString("lane_assist") : null;

    }
    @Override
    public final String buildVerboseJson() {
        return EventType.MAP_AND_NAV.name();
    }
    @Override
    public final String buildCompactJson() {
        return AnalyticsEventName.MapAndNav.name();
    }
}
