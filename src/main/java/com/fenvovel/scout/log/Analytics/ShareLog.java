package com.fenvovel.scout.log.Analytics;

import android.text.TextUtils;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializes a share event; text fields use JSON null or omission when empty, and numeric fields
 * are written only when non-null.
 */
public class ShareLog extends LogEvent {
    public String trigger;
    public String shareType;
    public String entityId;
    public Double eta;
    public Double distance;
    public Integer recipientCount;
    public String routeId;
    public Double destLat;
    public Double destLon;
    public String searchId;

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        // An empty trigger is sent as an explicit JSON null, so the key is always present, unlike
        // entity_id and route_id, which are dropped.
        if (TextUtils.isEmpty(trigger)) {
            json.put("trigger", JSONObject.NULL);
        }
        else {
            json.put("trigger", trigger);
        }

        if (TextUtils.isEmpty(shareType)) {
            json.put("share_type", JSONObject.NULL);
        }
        else {
            json.put("share_type", shareType);
        }

        // Newlines are removed from the field itself before writing; a null or empty id omits
        // entity_id altogether.
        if (entityId != null && entityId.length() > 0) {
            if (entityId.contains("\n")) {
                entityId = entityId.replace("\n", "");
            }
            json.put("entity_id", entityId);
        }

        if (eta != null) {
            json.put("eta", eta.doubleValue());
        }

        if (distance != null) {
            json.put("distance", distance.doubleValue());
        }

        if (recipientCount != null) {
            // intValue unboxes, so the count is written as a JSON number; zero is still sent
            // because only null skips it.
            json.put("recipient_count", recipientCount.intValue());
        }

        if (routeId != null && routeId.length() > 0) {
            json.put("route_id", routeId);
        }

        if (destLat != null) {
            json.put("dest_lat", destLat.doubleValue());
        }

        if (destLon != null) {
            json.put("dest_lon", destLon.doubleValue());
        }

        if (searchId != null && searchId.length() > 0) {
            json.put("search_id", searchId);
        }

        return json;
    }

    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        // Absent keys read back as null, matching what toJsonPacket omits; a key written as JSON
        // null, such as trigger, goes to getString instead.
        trigger = json.has("trigger") ? json.getString("trigger") : null;
        shareType = json.has("share_type") ? json.getString("share_type") : null;
        entityId = json.has("entity_id") ? json.getString("entity_id") : null;
        eta = json.has("eta") ? json.getDouble("eta") : null;
        distance = json.has("distance") ? json.getDouble("distance") : null;
        recipientCount = json.has("recipient_count") ? json.getInt("recipient_count") : null;
        routeId = json.has("route_id") ? json.getString("route_id") : null;
        destLat = json.has("dest_lat") ? json.getDouble("dest_lat") : null;
        destLon = json.has("dest_lon") ? json.getDouble("dest_lon") : null;
        searchId = json.has("search_id") ? json.getString("search_id") : null;
    }
}
