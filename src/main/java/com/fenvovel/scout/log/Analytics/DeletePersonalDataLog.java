package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.SwipeAction;
import com.fenvovel.scout.log.ResultStatus;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves two events; the constructor flag picks favorite or recent deletion names, and
 * it cannot change after construction.
 */
public class DeletePersonalDataLog extends UserLogEvent {
    private boolean favorite = false;
    public SwipeAction action;
    public int listedItemCount;
    public ResultStatus status;

    public DeletePersonalDataLog(boolean favorite) {
        this.favorite = favorite;
    }


    @Override
    public final String buildVerboseJson() {
        // true gives the favorite event name, false the recent one.
        return favorite ? EventType.DELETE_FAVORITE.name() : EventType.DELETE_RECENT.name();
    }

    @Override
    public final String buildCompactJson() {
        return favorite ? AnalyticsEventName.DeleteFavorite.name() : AnalyticsEventName.DeleteRecent.name();
    }

    /**
     * {
     * "action":"", optional
     * "number_of_listed_items":"", optional
     * "status": "", optional
     * }
     */
    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        // A null action still writes the key, as an empty string, so the key is always present.
        if (action != null) {
            json.put("action", action.toString());
        } else {
            json.put("action", "");
        }
        json.put("number_of_listed_items", listedItemCount);
        // Status is left out entirely when null, unlike action.
        if (status != null) {
            json.put("status", status.toString());
        }
        return json;
    }

    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        // A null packet leaves every field at its current value.
        if (json == null) {
            return;
        }
        // valueOf throws IllegalArgumentException on an empty string or an unknown name, so an
        // empty action written by toJsonPacket does not read back.
        action = json.has("action") ? SwipeAction.valueOf(json.getString("action")) : null;
        listedItemCount = json.has("number_of_listed_items") ? json.getInt("number_of_listed_items") : 0;
        status = json.has("status") ? ResultStatus.valueOf(json.getString("status")) : null;
    }
}
