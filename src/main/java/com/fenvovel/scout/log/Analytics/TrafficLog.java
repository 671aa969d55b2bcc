package com.fenvovel.scout.log.Analytics;

import android.text.TextUtils;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Traffic event; the vendor keys are always present (JSON null when empty), while trigger and
 * incident_count appear only when set.
 */
public class TrafficLog extends LogEvent {
    public String trigger;
    public String flowVendor;
    public String incidentVendor;
    public Integer incidentCount;

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        if (!TextUtils.isEmpty(trigger)) {
            json.put("trigger", trigger);
        }

        if (TextUtils.isEmpty(flowVendor)) {
            json.put("flow_vendor", JSONObject.NULL);
        }
        else {
            json.put("flow_vendor", flowVendor);
        }

        if (TextUtils.isEmpty(incidentVendor)) {
            json.put("incident_vendor", JSONObject.NULL);
        }
        else {
            json.put("incident_vendor", incidentVendor);
        }

        if (incidentCount != null) {
            // The count is sent as a string, for example 3 becomes "3"; fromJsonPacket parses it
            // back with Integer.valueOf.
            json.put("incident_count", String.valueOf(incidentCount));
        }

        return json;
    }

    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        trigger = json.has("trigger") ? json.getString("trigger") : null;
        flowVendor = json.has("flow_vendor") ? json.getString("flow_vendor") : null;
        incidentVendor = json.has("incident_vendor") ? json.getString("incident_vendor") : null;
        // A missing count reads back as 0, not null, so re-serializing then writes "0" where the
        // key was absent before.
        incidentCount = json.has("incident_count") ? Integer.valueOf(json.getString("incident_count")) : 0;
    }
}
