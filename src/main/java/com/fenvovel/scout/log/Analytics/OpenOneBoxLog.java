package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserAction;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-box event. Action is a UserAction enum and is sent by its toString form.
 */
public class OpenOneBoxLog extends UserLogEvent {

  public UserAction action;
  public String displayScreen;

  public OpenOneBoxLog() {
  }

  @Override
  public JSONObject toJsonPacket() throws JSONException {
    JSONObject event = new JSONObject();

    // A null action is sent as "", not null; the field itself stays null.
    if (action != null) {
      event.put("action", action.toString());
    } else {
      event.put("action", "");
    }

    if (displayScreen == null) {
      displayScreen = "";
    }
    event.put("display_screen", displayScreen);
    return event;
  }

  @Override
  public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
    if (jsonPacket != null) {
      // valueOf throws IllegalArgumentException when the text matches no constant, "" included, so
      // a packet written with a null action cannot be read back.
      action = jsonPacket.has("action") ?
        UserAction.valueOf(jsonPacket.getString("action")) : null;
      displayScreen = jsonPacket.has("display_screen") ?
        jsonPacket.getString("display_screen") : null;
    }
  }

  @Override
  public final String buildVerboseJson() {
    return EventType.OPEN_ONEBOX.name();
  }

  @Override
  public final String buildCompactJson() {
    return AnalyticsEventName.OpenOnebox.name();
  }
}
