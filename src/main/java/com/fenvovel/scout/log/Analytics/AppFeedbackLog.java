package com.fenvovel.scout.log.Analytics;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class AppFeedbackLog extends LogEvent {

    public String action;

    public String description;

    public String followup;

    public String notes;

    public String status;

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        // Only "action" is always present; a null action is stored back as "".
        if (null == action) {
            action = "";
        }
        jsonObject.put("action", action);

        // The optional text fields are written only when non-empty; null and "" both leave the key
        // out.
        if (null != description && description.length() > 0) {
            jsonObject.put("description", description);
        }

        if (null != notes && notes.length() > 0) {
            jsonObject.put("notes", notes);
        }

        if (null != followup && followup.length() > 0) {
            jsonObject.put("followup", followup);
        }

        if (null != status && status.length() > 0) {
            jsonObject.put("status", status);
        }

        return jsonObject;
    }

    @Override
    public final void fromJsonPacket(JSONObject jsonObject) {

    }

}
