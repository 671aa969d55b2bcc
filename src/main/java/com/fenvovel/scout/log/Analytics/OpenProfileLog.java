package com.fenvovel.scout.log.Analytics;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile event with only an action, always sent, "" when null.
 */
public class OpenProfileLog extends LogEvent {
  public String action;

  public OpenProfileLog() {
  }

  @Override
  public JSONObject toJsonPacket() throws JSONException {
    JSONObject event = new JSONObject();

    // The default is used inline, so unlike other events the field stays null.
    event.put("action", action == null ? "" : action);

    return event;
  }

  @Override
  public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
    action = jsonPacket.has("action") ? jsonPacket.getString("action") : null;
  }
}
