package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs of a received commute alert.
 * {
 * 		"type": "...",
 * 		"entity_id": "...",
 * 		"eta": ...,
 * 		"number_of_incidents": ...
 * }
 */
public class CommuteAlertReceivedLog extends UserLogEvent {
	/**
	 * Same shape as CommuteAlertLog without "action".
	 */
	public String type;
	public String entityId;
	public double eta;
	public int numberOfIncidents;

	@Override
	public JSONObject toJsonPacket() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("type", nullToEmpty(type));
			// Newlines are removed from the entity id and kept removed in the field; an empty id
			// is sent as JSON null.
			if(entityId != null && entityId.length() != 0){
				if(entityId.contains("\n"))
					entityId = entityId.replace("\n", "");
				jsonObject.put("entity_id", entityId);
			}else {
				jsonObject.put("entity_id", JSONObject.NULL);
			}
			// Unlike CommuteAlertLog, the eta is always sent as a number, including 0 and negative
			// values.
			jsonObject.put("eta",eta);
			// A negative count leaves the key out; 0 is sent.
			if (numberOfIncidents >= 0) {
				jsonObject.put("number_of_incidents", numberOfIncidents);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
		type = jsonObject.has("type") ? jsonObject.getString("type") : null;
		entityId = jsonObject.has("entity_id") ? jsonObject.getString("entity_id") : null;
		// Missing keys read as 0, so an omitted incident count comes back as 0, not as the
		// negative value that left it out.
		eta = jsonObject.has("eta") ? jsonObject.getDouble("eta") : 0;
		numberOfIncidents = jsonObject.has("number_of_incidents") ? jsonObject.getInt("number_of_incidents") : 0;
	}

	@Override
	public final String buildVerboseJson() {
		return EventType.COMMUTE_ALERT_RECEIVED.name();
	}

	@Override
	public final String buildCompactJson() {
		return AnalyticsEventName.CommuteAlertReceived.name();
	}
}
