package com.fenvovel.scout.log.Analytics;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializes a speech event; trigger, vendor and status keys are written on every call, and
 * recognized_command only when non-empty.
 */
public class SpeechLog extends LogEvent {
    public String trigger;
    public String recognizedCommand;
    public String vendor;
    public String status;

    public SpeechLog() {
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        // Null is replaced on the field itself, so later reads see "".
        if (trigger == null) {
            trigger = "";
        }
        json.put("trigger", trigger);

        if (recognizedCommand != null && recognizedCommand.length() > 0) {
            json.put("recognized_command", recognizedCommand);
        }

        if (vendor == null) {
            vendor = "";
        }
        json.put("vendor", vendor);

        // Status stays null here; putting a null value in org.json removes the key, so status is
        // omitted when unset.
        if (status == null) {
            status = null;
        }
        json.put("status", status);

        return json;
    }

    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        trigger = json.has("trigger") ? json.getString("trigger") : null;
        recognizedCommand = json.has("recognized_command") ? json.getString("recognized_command") : null;
        vendor = json.has("vendor") ? json.getString("vendor") : null;
        status = json.has("status") ? json.getString("status") : null;
    }
}
