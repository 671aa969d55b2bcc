package com.fenvovel.scout.log.Analytics;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializes a share-place event; action and display_screen are always present, and share_type and
 * entity_id fall back to JSON null.
 */
public class SharePlaceLog extends LogEvent {
    public String action;
    public String shareType;
    public String entityId;
    public String displayScreen;
    public String searchId;

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        if (action == null) {
            action = "";
        }
        json.put("action", action);

        if (shareType == null || shareType.isEmpty()) {
            json.put("share_type", JSONObject.NULL);
        }
        else {
            json.put("share_type", shareType);
        }

        // Null is replaced on the field itself, so the object keeps "" after serialization.
        if (displayScreen == null) {
            displayScreen = "";
        }
        json.put("display_screen", displayScreen);

        // A null id is turned into "" and so also takes the JSON-null branch below.
        if (entityId == null) {
            entityId = "";
        }
        if (entityId != null && entityId.length() != 0) {
            if (entityId.contains("\n")) {
                entityId = entityId.replace("\n", "");
            }
            json.put("entity_id", entityId);
        }
        else {
            json.put("entity_id", JSONObject.NULL);
        }

        if (searchId != null && searchId.length() > 0) {
            json.put("search_id", searchId);
        }

        return json;
    }

    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        // Unlike the sibling classes, parsing is delegated to LogEvent, so these public fields are
        // not filled from the packet here.
        super.fromJsonPacket(json);
    }
}
