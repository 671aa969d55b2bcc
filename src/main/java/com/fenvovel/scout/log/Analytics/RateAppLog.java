package com.fenvovel.scout.log.Analytics;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App-rating event; action, trigger and description are always sent, "" when null.
 */
public class RateAppLog extends LogEvent {
  public String action;
  public String trigger;
  public String description;

  public RateAppLog() {
  }

  @Override
  public JSONObject toJsonPacket() throws JSONException {
    JSONObject event = new JSONObject();

    // Only action is written back to the field; trigger and description stay null on the object.
    if (action == null) {
      action = "";
    }
    event.put("action", action);

    event.put("trigger", trigger == null ? "" : trigger);

    event.put("description", description == null ? "" : description);

    return event;
  }

  @Override
  public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
    action = jsonPacket.has("action") ? jsonPacket.getString("action") : null;
    trigger = jsonPacket.has("trigger") ? jsonPacket.getString("trigger") : null;
    // A missing description reads as "", not null, unlike action and trigger.
    description = jsonPacket.has("description") ? jsonPacket.getString("description") : "";
  }
}
