package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserAction;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Category browse event; action is an enum, written by name.
 */
public class ExploreCategoryLog extends UserLogEvent {
    public UserAction action;
    public String category;
    public String categoryId;
    public String display;
    @Override
    public final String buildVerboseJson() {
        return EventType.EXPLORE_CATEGORY.name();
    }
    @Override
    public final String buildCompactJson() {
        return AnalyticsEventName.ExploreCategory.name();
    }
    /**
     * {
     * "action":"", optional
     * "category": "", optional
     * "category_id": "", optional
     * "display": "" optional
     * }
     */
    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        if (action != null) {
            // name() is what valueOf reads back, so a set action round-trips.
            json.put("action", action.name());
        } else {
            // An empty action cannot be parsed back: valueOf("") throws on read.
            json.put("action", "");
        }
        // Empty category fields are left out, so they read back as null.
        if (categoryId != null && !categoryId.isEmpty()) {
            json.put("category_id", categoryId);
        }
        if (category != null && !category.isEmpty()) {
            json.put("category", category);
        }
        if (display != null && !display.isEmpty()) {
            json.put("display", display);
        }
        return json;
    }
    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        // An unknown action name throws IllegalArgumentException and stops the read partway, so
        // fields after it keep their old values.
        action = json.has("action") ? UserAction.valueOf(json.getString("action")) : null;
        category = json.has("category") ? json.getString("category") : null;
        categoryId = json.has("category_id") ? json.getString("category_id") : null;
        display = json.has("display") ? json.getString("display") : null;
    }
}
