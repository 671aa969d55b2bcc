package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs of app settings in use. A sample as below.
 * {
 * 		"backlight": "...",
 * 		"camera_setting": "...",
 * 		"gas_type": "...",
 * 		"language": "...",
 * 		"lane_assist": "...",
 * 		"map_color": "...",
 * 		"map_style": "...",
 * 		"mode": "...",
 * 		"region": "...",
 * 		"satellite_setting": "...",
 * 		"traffic_setting": "...",
 * 		"units": "...",
 * 		"visual_speed_alert": "...",
 * 		"audio_speed_alert": "...",
 * 		"speed_trap": "..."
 * }
 */
public class AppSettingsLog extends UserLogEvent {
    /**
     * Snapshot of the settings in use; all fifteen keys are always present in the packet.
     */
    public String backlight;
    public String cameraSetting;
    public String gasType;
    public String language;
    public String laneAssist;
    public String mapColor;
    public String mapStyle;
    public String mode;
    public String region;
    public String satelliteSetting;
    public String trafficSetting;
    public String units;
    public String visualSpeedAlert;
    public String audioSpeedAlert;
    public String speedTrap;

    @Override
    public JSONObject toJsonPacket() {
        JSONObject jsonObject = new JSONObject();
        // The put order does not match the field order, but JSONObject key order carries no
        // meaning for readers.
        try {
            // Every value goes through nullToEmpty, so no key is ever left out, whether the field
            // is null or empty.
            jsonObject.put("traffic_setting", nullToEmpty(trafficSetting));
            jsonObject.put("camera_setting", nullToEmpty(cameraSetting));
            jsonObject.put("satellite_setting", nullToEmpty(satelliteSetting));
            jsonObject.put("region", nullToEmpty(region));
            jsonObject.put("language", nullToEmpty(language));
            jsonObject.put("units", nullToEmpty(units));
            jsonObject.put("mode", nullToEmpty(mode));
            jsonObject.put("map_color", nullToEmpty(mapColor));
            jsonObject.put("map_style", nullToEmpty(mapStyle));
            jsonObject.put("backlight", nullToEmpty(backlight));
            jsonObject.put("lane_assist", nullToEmpty(laneAssist));
            jsonObject.put("visual_speed_alert", nullToEmpty(visualSpeedAlert));
            jsonObject.put("audio_speed_alert", nullToEmpty(audioSpeedAlert));
            jsonObject.put("speed_trap", nullToEmpty(speedTrap));
            jsonObject.put("gas_type", nullToEmpty(gasType));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
        // Each key maps back to its field, and any absent key gives null; keep these names in step
        // with toJsonPacket when you add a setting.
        trafficSetting = jsonObject.has("traffic_setting") ? jsonObject.getString("traffic_setting") : null;
        cameraSetting = jsonObject.has("camera_setting") ? jsonObject.getString("camera_setting") : null;
        satelliteSetting = jsonObject.has("satellite_setting") ? jsonObject.getString("satellite_setting") : null;
        region = jsonObject.has("region") ? jsonObject.getString("region") : null;
        language = jsonObject.has("language") ? jsonObject.getString("language") : null;
        units = jsonObject.has("units") ? jsonObject.getString("units") : null;
        mode = jsonObject.has("mode") ? jsonObject.getString("mode") : null;
        mapColor = jsonObject.has("map_color") ? jsonObject.getString("map_color") : null;
        mapStyle = jsonObject.has("map_style") ? jsonObject.getString("map_style") : null;
        backlight = jsonObject.has("backlight") ? jsonObject.getString("backlight") : null;
        laneAssist = jsonObject.has("lane_assist") ? jsonObject.getString("lane_assist") : null;
        visualSpeedAlert = jsonObject.has("visual_speed_alert") ? jsonObject.getString("visual_speed_alert") : null;
        audioSpeedAlert = jsonObject.has("audio_speed_alert") ? jsonObject.getString("audio_speed_alert") : null;
        speedTrap = jsonObject.has("speed_trap") ? jsonObject.getString("speed_trap") : null;
        gasType = jsonObject.has("gas_type") ? jsonObject.getString("gas_type") : null;
    }

    /**
     * The verbose name comes from EventType and the compact name from AnalyticsEventName; both
     * must name the same event.
     */
    @Override
    public final String buildVerboseJson() {
        return EventType.APP_SETTINGS.name();
    }

    @Override
    public final String buildCompactJson() {
        return AnalyticsEventName.AppSettings.name();
    }
}
