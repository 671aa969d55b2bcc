package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserAction;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View-suggestion event carrying a single UserAction.
 */
public class ViewSuggestionLog extends UserLogEvent {

    public UserAction action;

    @Override
    public final String buildVerboseJson() {
        return EventType.VIEW_SUGGESTION.name();
    }

    @Override
    public final String buildCompactJson() {
        return AnalyticsEventName.ViewSuggestion.name();
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        // action must be set before serialization; a null action throws NullPointerException here.
        json.put("action", action.toString());

        return json;
    }

    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        if (json != null) {
            // An unknown constant name makes valueOf throw IllegalArgumentException; a null packet
            // leaves action unchanged.
            action = json.has("action") ? UserAction.valueOf(json.getString("action")) : null;
        }
    }
}
