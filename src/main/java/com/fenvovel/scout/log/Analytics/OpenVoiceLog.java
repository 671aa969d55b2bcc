package com.fenvovel.scout.log.Analytics;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Voice-screen event; action and display screen are always sent, "" when null.
 */
public class OpenVoiceLog extends LogEvent {
  public String action;
  public String displayScreen;

  public OpenVoiceLog() {
  }

  @Override
  public JSONObject toJsonPacket() throws JSONException {
    JSONObject event = new JSONObject();

    // Null fields are overwritten with "" on this object as a side effect of serializing.
    if (action == null) {
      action = "";
    }
    event.put("action", action);

    if (displayScreen == null) {
      displayScreen = "";
    }
    event.put("display_screen", displayScreen);

    return event;
  }

  @Override
  public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
    action = jsonPacket.has("action") ? jsonPacket.getString("action") : null;
    displayScreen = jsonPacket.has("display_screen") ? jsonPacket.getString("display_screen") : null;
  }
}
