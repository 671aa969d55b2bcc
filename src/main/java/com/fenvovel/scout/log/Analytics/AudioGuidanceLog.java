package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs of audio guidance.
 * {
 * 		"action": "...",
 * 		"audio_mode_type": "..."
 * }
 */
public class AudioGuidanceLog extends UserLogEvent {
	/**
	 * Both keys are always present in the packet; a null value is sent through nullToEmpty.
	 */
	public String action;
	public String audioModeType;

	@Override
	public JSONObject toJsonPacket() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("action", nullToEmpty(action));
			jsonObject.put("audio_mode_type", nullToEmpty(audioModeType));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	@Override
	public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
		// Missing keys leave the fields null.
		action = jsonObject.has("action") ? jsonObject.getString("action") : null;
		audioModeType = jsonObject.has("audio_mode_type") ? jsonObject.getString("audio_mode_type") : null;
	}

	@Override
	public final String buildVerboseJson() {
		return EventType.AUDIO_GUIDANCE.name();
	}

	@Override
	public final String buildCompactJson() {
		return AnalyticsEventName.AudioGuidance.name();
	}
}
