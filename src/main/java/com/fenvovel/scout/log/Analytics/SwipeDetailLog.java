package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Swipe-detail event; distance and is_sponsored are primitives, so they are always written, with 0
 * and false when never set.
 */
public class SwipeDetailLog extends UserLogEvent {

    public String action;
    public String size;
    public String category;
    public String entityId;
    private String categoryId;
    private String navId;
    public String searchId;
    public boolean isSponsored;
    public double distance;

    @Override
    public JSONObject toJsonPacket() {
        JSONObject json = new JSONObject();

        try {
            // String fields use nullToEmpty2 so these keys are always present even when unset.
            json.put("action", nullToEmpty2(action));
            json.put("size", nullToEmpty2(size));
            json.put("distance", distance);
            json.put("category", nullToEmpty2(category));
            json.put("is_sponsored", isSponsored);
            // Newlines are removed from the stored field, not just from the output.
            if (entityId != null && !entityId.isEmpty() && entityId.contains("\n")) {
                entityId = entityId.replace("\n", "");
            }
            // Unlike the share events, a missing id is sent through nullToEmpty2 instead of as
            // JSON null.
            json.put("entity_id", nullToEmpty2(entityId));

            // Optional ids are written only when non-empty; the inner nullToEmpty2 never changes
            // the value because null is already excluded.
            if (categoryId != null && !categoryId.isEmpty()) {
                json.put("category_id", nullToEmpty2(categoryId));
            }

            if (navId != null && !navId.isEmpty()) {
                json.put("nav_id", nullToEmpty2(navId));
            }

            if (searchId != null && !searchId.isEmpty()) {
                json.put("search_id", nullToEmpty2(searchId));
            }
        }
        catch (JSONException jsonEx) {
            jsonEx.printStackTrace();
        }

        return json;
    }

    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        action = json.has("action") ? json.getString("action") : null;
        size = json.has("size") ? json.getString("size") : null;
        category = json.has("category") ? json.getString("category") : null;
        isSponsored = json.has("is_sponsored") ? json.getBoolean("is_sponsored") : false;
        // A missing distance reads back as 0, the same as an unset primitive.
        distance = json.has("distance") ? json.getDouble("distance") : 0;
        entityId = json.has("entity_id") ? json.getString("entity_id") : null;
        categoryId = json.has("category_id") ? json.getString("category_id") : null;
        navId = json.has("nav_id") ? json.getString("nav_id") : null;
        searchId = json.has("search_id") ? json.getString("search_id") : null;
    }

    @Override
    public final String buildVerboseJson() {
        return EventType.SWIPE_DETAIL.name();
    }

    @Override
    public final String buildCompactJson() {
        return AnalyticsEventName.SwipeDetail.name();
    }
}
