package com.fenvovel.scout.log.Analytics;

import android.text.TextUtils;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Call event on an entity; id fields are written only when not empty, while the descriptive fields
 * are always written.
 */
public class EntityCallLog extends UserLogEvent {
    public String action;
    public double distance;
    public String category;
    private String categoryId;
    public String entityId;
    public String searchId;
    public boolean sponsored;

    /**
     * {
     * "action":"", optional
     * "distance": "",  optional
     * "category": "",  optional
     * "category_id": "", optional
     * "is_sponsored": true/false, optional
     * "entity_id": "", optional
     * "search_id": "", optional
     * }
     */

    @Override
    public JSONObject toJsonPacket() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", nullToEmpty2(action));
            // distance is a primitive, so 0 is sent even when no distance was set.
            json.put("distance",distance);
            json.put("category", nullToEmpty2(category));
            json.put("is_sponsored",sponsored);

            // TextUtils.isEmpty covers both null and "".
            if(!TextUtils.isEmpty(entityId)) {
                // Newlines are stripped from the id itself, so this method changes the field as
                // well as the output; "a\nb" becomes "ab".
                if (entityId.contains("\n")) {
                    entityId = entityId.replace("\n", "");
                }
                json.put("entity_id", entityId);
            }


            // categoryId is private with no setter shown, so it is filled only by fromJsonPacket.
            if(!TextUtils.isEmpty(categoryId)) {
                json.put("category_id", categoryId);
            }

            if(!TextUtils.isEmpty(searchId)) {
                json.put("search_id", searchId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        action = json.has("action") ? json.getString("action") : null;
        category = json.has("category") ? json.getString("category") : null;
        // A missing key reads as false or 0, the same as the defaults.
        sponsored = json.has("is_sponsored") ? json.getBoolean("is_sponsored") : false;
        distance = json.has("distance") ? json.getDouble("distance") : 0;
        entityId = json.has("entity_id") ? json.getString("entity_id") : null;
        categoryId = json.has("category_id") ? json.getString("category_id") : null;
        searchId = json.has("search_id") ? json.getString("search_id") : null;
    }

    @Override
    public final String buildVerboseJson() {
        return EventType.ENTITY_CALL.name();
    }

    @Override
    public final String buildCompactJson() {
        return AnalyticsEventName.EntityCall.name();
    }
}
