package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs of alerts and warnings setting click.
 * {
 * 		"action": "...",
 * 		"audio_speed_alert": "...",
 * 		"camera_setting": "...",
 * 		"lane_assist": "...",
 * 		"speed_limit": "...",
 * 		"speed_trap": "...",
 * 		"traffic_setting": "...",
 * 		"visual_speed_alert": "..."
 * }
 */
public class AlertsWarningsLog extends UserLogEvent {
	/**
	 * Only action is always written; each other setting is written only when it is non-empty.
	 */
	public String action;
	/**
	 * Private with no setter shown, so it can be filled only through fromJsonPacket.
	 */
	private String visualSpeedAlert;
	public String audioSpeedAlert;
	public String speedTrap;
	public String trafficSetting;
	/**
	 * Private like visualSpeedAlert, laneAssist and cameraSetting; set only when a stored packet
	 * is read back.
	 */
	private String speedLimit;
	private String laneAssist;
	private String cameraSetting;

	@Override
	public JSONObject toJsonPacket() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("action", nullToEmpty(action));
			// Null and empty values are left out of the packet entirely rather than sent as "".
			if(visualSpeedAlert != null && !visualSpeedAlert.isEmpty()){
				jsonObject.put("visual_speed_alert", visualSpeedAlert);				
			}
			if(audioSpeedAlert != null && !audioSpeedAlert.isEmpty()){
				jsonObject.put("audio_speed_alert", audioSpeedAlert);				
			}
			if(speedTrap != null && !speedTrap.isEmpty()){
				jsonObject.put("speed_trap", speedTrap);				
			}
			if(trafficSetting != null && !trafficSetting.isEmpty()){
				jsonObject.put("traffic_setting", trafficSetting);				
			}
			if(speedLimit != null && !speedLimit.isEmpty()){
				jsonObject.put("speed_limit", speedLimit);				
			}
			if(laneAssist != null && !laneAssist.isEmpty()){
				jsonObject.put("lane_assist", laneAssist);				
			}
			if(cameraSetting != null && !cameraSetting.isEmpty()){
				jsonObject.put("camera_setting", cameraSetting);				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
		// Every absent key turns into null, so a packet round-trips back to the same omissions.
		action = jsonObject.has("action") ? jsonObject.getString("action") : null;
		visualSpeedAlert = jsonObject.has("visual_speed_alert") ? jsonObject.getString("visual_speed_alert") : null;
		audioSpeedAlert = jsonObject.has("audio_speed_alert") ? jsonObject.getString("audio_speed_alert") : null;
		speedTrap = jsonObject.has("speed_trap") ? jsonObject.getString("speed_trap") : null;
		trafficSetting = jsonObject.has("traffic_setting") ? jsonObject.getString("traffic_setting") : null;
		speedLimit = jsonObject.has("speed_limit") ? jsonObject.getString("speed_limit") : null;
		laneAssist = jsonObject.has("lane_assist") ? jsonObject.getString("lane_assist") : null;
		cameraSetting = jsonObject.has("camera_setting") ? jsonObject.getString("camera_setting") : null;
	}

	@Override
	public final String buildVerboseJson() {
		return EventType.ALERTS_WARNINGS.name();
	}

	@Override
	public final String buildCompactJson() {
		return AnalyticsEventName.AlertsWarnings.name();
	}
}
