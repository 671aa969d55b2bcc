package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.ResultStatus;
import com.fenvovel.scout.log.SwipeAction;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves both swipe-recent and swipe-favorite events; the constructor flag picks the
 * event name.
 */
public class SwipePersonalDataLog extends UserLogEvent {

    public SwipeAction action;
    public String category;
    public String categoryId;
    public String entityId;
    public ResultStatus status;
    private boolean favorite = false;

    public SwipePersonalDataLog(boolean isFavorite) {
        this.favorite = isFavorite;
    }

    @Override
    public final String buildVerboseJson() {
        String json = EventType.SWIPE_RECENT.name();
        // The favorite flag is fixed at construction and switches both the verbose and compact
        // names together.
        if(favorite){
            json = EventType.SWIPE_FAVORITE.name();
        }
        return json;
    }

    @Override
    public final String buildCompactJson() {
        String json =AnalyticsEventName.SwipeRecent.name();
        if(favorite){
            json = AnalyticsEventName.SwipeFavorite.name();
        }
        return json;
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        if (action != null) {
            // The enum is written via toString; fromJsonPacket parses it with valueOf, so the two
            // stay consistent only while toString returns the constant name.
            json.put("action", action.toString());
        }else{
            json.put("action", "");
        }

        // Null text fields are replaced with "" on the object itself, so these keys are always
        // present.
        if (categoryId == null) {
            categoryId = "";
        }
        json.put("category_id", categoryId);

        if (category == null) {
            category = "";
        }
        json.put("category", category);

        if (entityId == null) {
            entityId = "";
        }
        // The null check above guarantees entityId is non-null here.
        if (entityId.length() > 0 && entityId.contains("\n")) {
            entityId = entityId.replace("\n", "");
        }
        json.put("entity_id", entityId);

        if (status != null) {
            // The ResultStatus object itself is put, and JSONObject writes it out with toString;
            // parsing expects an exact constant name.
            json.put("status", status);
        }
        return json;
    }

    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        if (json != null) {
            // valueOf throws IllegalArgumentException for an unknown or empty name, for example
            // the "" written when action was null.
            action = json.has("action") ? SwipeAction.valueOf(json.getString("action")) : null;
            categoryId = json.has("category_id") ? json.getString("category_id") : null;
            category = json.has("category") ? json.getString("category") : null;
            entityId = json.has("entity_id") ? json.getString("entity_id") : null;
            status = json.has("status") ? ResultStatus.valueOf(json.getString("status")) : null;
        }
    }
}
