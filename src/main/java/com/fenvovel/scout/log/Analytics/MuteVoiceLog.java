package com.fenvovel.scout.log.Analytics;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Analytics event with an action and a nav id; both always appear in the packet, as empty strings
 * when unset.
 */
public class MuteVoiceLog extends LogEvent {
  public String action;
  public String navId;

  public MuteVoiceLog() {
  }

  @Override
  public JSONObject toJsonPacket() throws JSONException {
    JSONObject event = new JSONObject();

    // Writing the default back into the field means the event reads "" rather than null after
    // serializing.
    if (action == null) {
      action = "";
    }
    event.put("action", action);

    if (navId == null) {
      navId = "";
    }
    event.put("nav_id", navId);

    return event;
  }

  @Override
  public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
    action = jsonPacket.has("action") ? jsonPacket.getString("action") : null;
    navId = jsonPacket.has("nav_id") ? jsonPacket.getString("nav_id") : null;
  }
}
