package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab bar event; the text keys are always written, with "" for null values.
 */
public class TabBarLog extends UserLogEvent {

    public String action;
    public String type;
    public String displayScreen;
    public int numberOfListedItems;

    @Override
    public JSONObject toJsonPacket() {
        JSONObject json = new JSONObject();

        try {
            json.put("action", nullToEmpty2(action));
            json.put("type", nullToEmpty2(type));
            json.put("display_screen", nullToEmpty2(displayScreen));

            // A negative count means unset and leaves the key out; zero is still sent.
            if (numberOfListedItems >= 0) {
                json.put("number_of_listed_items", numberOfListedItems);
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
        type = json.has("type") ? json.getString("type") : null;
        displayScreen = json.has("display_screen") ? json.getString("display_screen") : null;
        // A missing key reads back as -1, so a round trip keeps the key omitted.
        numberOfListedItems = json.has("number_of_listed_items") ? json.getInt("number_of_listed_items") : -1;
    }

    @Override
    public final String buildVerboseJson() {
        return EventType.TAB_BAR.name();
    }

    @Override
    public final String buildCompactJson() {
        return AnalyticsEventName.TabBar.name();
    }
}
