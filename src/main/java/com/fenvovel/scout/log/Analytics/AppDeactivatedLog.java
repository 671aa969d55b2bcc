package com.fenvovel.scout.log.Analytics;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class AppDeactivatedLog extends LogEvent {

    public String trigger;

    public String causedBy;

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        // Null or empty values are sent as JSON null, so both keys are always present.
        json.put("trigger", null != trigger && !trigger.isEmpty() ? trigger : JSONObject.NULL);
        json.put("caused_by", null != causedBy && !causedBy.isEmpty() ? causedBy : JSONObject.NULL);
        return json;
    }

    @Override
    public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
        // Delegates to LogEvent, so this class reads trigger and causedBy from no key itself.
        super.fromJsonPacket(jsonObject);
    }

}
