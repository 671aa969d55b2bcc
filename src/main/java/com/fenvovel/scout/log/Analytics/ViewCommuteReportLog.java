package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Commute report event; eta and numberOfIncidents are primitives, so each has a sentinel for
 * unset.
 */
public class ViewCommuteReportLog extends UserLogEvent {

    public String type;
    public String action;
    public String entityId;
    public double eta;
    public int numberOfIncidents;

    @Override
    public JSONObject toJsonPacket() {
        JSONObject json = new JSONObject();

        try {
            json.put("type", nullToEmpty2(type));
            json.put("action", nullToEmpty2(action));

            // Newlines are removed from the stored id; a null or empty id is sent as JSON null.
            if (entityId != null && entityId.length() != 0) {
                if (entityId.contains("\n")) {
                    entityId = entityId.replace("\n", "");
                }
                json.put("entity_id", entityId);
            } else {
                json.put("entity_id", JSONObject.NULL);
            }

            // A non-positive eta, including the default 0, is sent as JSON null.
            json.put("eta", eta > 0 ? eta : JSONObject.NULL);
            // Zero incidents is still written; only a negative count is skipped.
            if (numberOfIncidents >= 0) {
                json.put("number_of_incidents", numberOfIncidents);
            }
        } catch (JSONException jsonEx) {
            jsonEx.printStackTrace();
        }

        return json;
    }

    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        type = json.has("type") ? json.getString("type") : null;
        action = json.has("action") ? json.getString("action") : null;
        entityId = json.has("entity_id") ? json.getString("entity_id") : null;
        // A missing eta reads back as 0, which is then sent as JSON null again.
        eta = json.has("eta") ? json.getDouble("eta") : 0;
        // A missing count reads back as 0, not a negative value, so re-serializing writes
        // number_of_incidents as 0.
        numberOfIncidents = json.has("number_of_incidents") ? json.getInt("number_of_incidents") : 0;
    }

    @Override
    public final String buildVerboseJson() {
        return EventType.VIEW_COMMUTE_REPORT.name();
    }

    @Override
    public final String buildCompactJson() {
        return AnalyticsEventName.ViewCommuteReport.name();
    }
}
