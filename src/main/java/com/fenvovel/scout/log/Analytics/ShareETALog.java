package com.fenvovel.scout.log.Analytics;

import android.text.TextUtils;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializes a share-ETA event; action and share_type are always written, using an empty string
 * when unset, while eta and route_id appear only when present.
 */
public class ShareETALog extends LogEvent {
    public String action;
    public String shareType;
    public String routeId;
    public String entityId;
    public Double eta;

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        // Null fields are overwritten in place with "", so after serialization the object itself
        // no longer holds null here.
        if (action == null) {
            action = "";
        }
        json.put("action", action);

        if (shareType == null) {
            shareType = "";
        }
        json.put("share_type", shareType);

        if (eta != null) {
            json.put("eta", eta.doubleValue());
        }

        // A null entityId becomes "" and then takes the else branch, so both null and empty are
        // written as JSON null rather than omitted.
        if (entityId == null) {
            entityId = "";
        }
        if (entityId != null && entityId.length() != 0) {
            // Newlines are stripped from the stored field itself, so the cleaned id persists on
            // the object.
            if (entityId.contains("\n")) {
                entityId = entityId.replace("\n", "");
            }
            json.put("entity_id", entityId);
        }
        else {
            json.put("entity_id", JSONObject.NULL);
        }

        // TextUtils.isEmpty covers both null and "", so an unset routeId leaves the key out
        // entirely.
        if (!TextUtils.isEmpty(routeId)) {
            json.put("route_id", routeId);
        }

        return json;
    }

    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        action = json.has("action") ? json.getString("action") : null;
        shareType = json.has("share_type") ? json.getString("share_type") : null;
        eta = json.has("eta") ? json.getDouble("eta") : null;
        entityId = json.has("entity_id") ? json.getString("entity_id") : null;
        routeId = json.has("route_id") ? json.getString("route_id") : null;
    }
}
