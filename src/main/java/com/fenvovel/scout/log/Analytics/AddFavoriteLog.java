package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.LikeAction;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Favorite event that takes the distance and search id only when they are set, so those keys can
 * be missing from the packet.
 */
public class AddFavoriteLog extends UserLogEvent {

    public LikeAction action;

    /**
     * A boxed Double so that "never set" (null) can be told apart from a real 0.0 distance.
     */
    private Double distance = null;

    public String displayScreen;

    public String entityId;

    public String searchId = null;

    /**
     * Starts from empty ids and LIKE so that a new event can be serialized without any setter
     * call.
     */
    public AddFavoriteLog() {
        entityId = "";
        displayScreen = "";
        action = LikeAction.LIKE;
    }

    @Override
    public final String buildVerboseJson() {
        return EventType.ADD_FAVORITE.name();
    }

    @Override
    public final String buildCompactJson() {
        return AnalyticsEventName.AddFavorite.name();
    }

    /**
     * Add favorite distance.
     *
     * @param distance the distance
     */
    public final void setDistance(double distance) {
        this.distance = distance;
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // A null action is sent as an empty string, not as JSON null.
        if (action != null) {
            jsonObject.put("action", action.toString());
        } else {
            jsonObject.put("action", "");
        }

        // Writes the empty default back into the field, so the object changes as a side effect of
        // serializing.
        if (null == displayScreen) {
            displayScreen = "";
        }
        jsonObject.put("display_screen", displayScreen);

        // A null or empty entity id becomes JSON null, unlike displayScreen, which becomes "".
        if (null == entityId || entityId.length() == 0) {
            jsonObject.put("entity_id", JSONObject.NULL);
        } else {
            // Strips embedded newlines and keeps the cleaned id in the field; for example "ab\ncd"
            // is stored and sent as "abcd".
            if (entityId.contains("\n")) {
                entityId = entityId.replace("\n", "");
            }
            jsonObject.put("entity_id", entityId);
        }

        if (null != distance) {
            jsonObject.put("distance", distance);
        }
        if (searchId != null && !searchId.isEmpty()) {
            jsonObject.put("search_id", searchId);
        }
        return jsonObject;
    }

    @Override
    public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
        if (null != jsonObject) {
            // valueOf throws IllegalArgumentException when the stored text is not a LikeAction
            // constant name.
            action = jsonObject.has("action") ? LikeAction.valueOf(jsonObject.getString("action")) : LikeAction.LIKE;

            displayScreen = jsonObject.has("display_screen") ? jsonObject.getString("display_screen") : null;

            entityId = jsonObject.has("entity_id") ? jsonObject.getString("entity_id") : null;

            // Reads the distance as a string and parses it; the NumberFormatException from a
            // non-numeric value is not caught here.
            distance = jsonObject.has("distance") ? Double.valueOf(jsonObject.getString("distance")) : null;

            searchId = jsonObject.has("search_id") ? jsonObject.getString("search_id") : null;
        }
    }

}
