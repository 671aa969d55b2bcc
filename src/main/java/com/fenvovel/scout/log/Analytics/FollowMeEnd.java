package com.fenvovel.scout.log.Analytics;

import android.text.TextUtils;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ends a follow-me session; followMeStartId ties this event to its matching FollowMeStart.
 */
public class FollowMeEnd extends LogEvent{
    public String followMeStartId;
    public String trigger;
    @SuppressWarnings("unused")
    @Override
    public final void fromJsonPacket(JSONObject packetJson) throws JSONException {
        // Absent keys leave the current field values alone rather than clearing them.
        if(packetJson.has("follow_me_start_id")) {
            followMeStartId = packetJson.getString("follow_me_start_id");
        }
        if(packetJson.has("trigger")) {
            trigger = packetJson.getString("trigger");
        }
    }
    /**
     * @return the packet represented as a json object
     */
    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        // Null or empty values are left out, not sent as empty strings.
        if(!TextUtils.isEmpty(followMeStartId)) {
            json.put("follow_me_start_id",followMeStartId);
        }
        if(!TextUtils.isEmpty(trigger)) {
            json.put("trigger",trigger);
        }
        return json;
    }
}
