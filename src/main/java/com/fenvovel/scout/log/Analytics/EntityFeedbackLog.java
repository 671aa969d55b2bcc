package com.fenvovel.scout.log.Analytics;

import android.text.TextUtils;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entity feedback event; fromJsonPacket is empty, so these packets cannot be read back into
 * fields.
 */
public class EntityFeedbackLog extends LogEvent {
    public String action;
    public String description;
    public Double distance;
    public String category;
    public String categoryId;
    public String notes;
    public String searchId;
    public boolean sponsored;
    public String entityId;
    public String status;

    /**
     * {
     * "action":"", optional
     * "description": "",  optional
     * "distance": "",  optional
     * "category": "",  optional
     * "category_id": "", optional
     * "is_sponsored": "", optional
     * "notes": "", optional
     * "search_id": "", optional
     * "entity_id": "", optional
     * "status": "", optional
     * }
     */

    @Override
    public final void fromJsonPacket(JSONObject json) {
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();

        // An empty or null action is sent as JSON null, not as an empty string as in the other
        // events.
        if (TextUtils.isEmpty(action)) {
            json.put("action", JSONObject.NULL);
        } else {
            json.put("action", action);
        }

        if (description != null && description.length() > 0) {
            json.put("description", description);
        }

        if (notes != null && notes.length() > 0) {
            json.put("notes", notes);
        }

        // Newline stripping also rewrites the stored entityId field.
        if (entityId != null && entityId.length() > 0) {
            if (entityId.contains("\n")) {
                entityId = entityId.replace("\n", "");
            }
            json.put("entity_id", entityId);
        }

        // distance is a boxed Double, so null leaves the key out, while 0.0 is still written.
        if (distance != null) {
            json.put("distance", distance.doubleValue());
        }


        if (categoryId != null && categoryId.length() > 0) {
            json.put("category_id", categoryId);
        }

        if (category != null && category.length() > 0) {
            json.put("category", category);
        }

        // Always present, since a primitive boolean has no unset state.
        json.put("is_sponsored", sponsored);

        if (searchId != null && searchId.length() > 0) {
            json.put("search_id", searchId);
        }

        if (status != null && status.length() > 0) {
            json.put("status", status);
        }

        return json;
    }
}
