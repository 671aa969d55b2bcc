package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs of commute alert dialog.
 * {
 * 		"action": "...",
 * 		"type": "...",
 * 		"entity_id": "...",
 * 		"eta": ...,
 * 		"number_of_incidents": ...
 * }
 */
public class CommuteAlertLog extends UserLogEvent {
	/**
	 * The eta and incident count are primitives, so "unset" is signalled by their values and not
	 * by null.
	 */
	public String type;
	public String action;
	public String entityId;
	public double eta;
	public int numberOfIncidents;

	@Override
	public JSONObject toJsonPacket() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("type", nullToEmpty(type));
			jsonObject.put("action", nullToEmpty(action));
			// Newlines are stripped from the stored entity id; a null or empty id is sent as JSON
			// null.
			if(entityId != null && entityId.length() != 0){
				if(entityId.contains("\n"))
					entityId = entityId.replace("\n", "");
				jsonObject.put("entity_id", entityId);
			}else {
				jsonObject.put("entity_id", JSONObject.NULL);
			}
			// An eta of 0 or less is sent as JSON null, so an eta that was never set is not sent
			// as 0.
			jsonObject.put("eta", eta > 0 ? eta : JSONObject.NULL);
			// A negative count leaves the key out, so callers can pass -1 to suppress it; 0 is
			// still sent.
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
		action = jsonObject.has("action") ? jsonObject.getString("action") : null;
		entityId = jsonObject.has("entity_id") ? jsonObject.getString("entity_id") : null;
		// A missing "eta" is read as 0, which serializes back to JSON null.
		eta = jsonObject.has("eta") ? jsonObject.getDouble("eta") : 0;
		numberOfIncidents = jsonObject.has("number_of_incidents") ? jsonObject.getInt("number_of_incidents") : 0;
	}

	@Override
	public final String buildVerboseJson() {
		return EventType.COMMUTE_ALERT.name();
	}

	@Override
	public final String buildCompactJson() {
		return AnalyticsEventName.CommuteAlert.name();
	}
}
