package com.fenvovel.scout.log.Analytics;

import android.text.TextUtils;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts a follow-me session; its id is carried in FollowMeEnd.
 */
public class FollowMeStart extends LogEvent{
    public String followMeStartId;
    @SuppressWarnings("unused")
    @Override
    public final void fromJsonPacket(JSONObject packetJson) throws JSONException {
        // A missing key keeps the previous value instead of setting null.
        if(packetJson.has("follow_me_start_id")) {
            followMeStartId = packetJson.getString("follow_me_start_id");
        }
    }
    /**
     * {
     * "follow_me_start_id":"", optional
     * }
     */
    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        if(!TextUtils.isEmpty(followMeStartId)) {
            json.put("follow_me_start_id",followMeStartId);
        }
        return json;
    }
}
