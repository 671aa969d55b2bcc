package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Persistent-location event with type and action, each sent as "" when null.
 */
public class PersistentLocationLog extends UserLogEvent {
  public String type;
  public String action;

  public PersistentLocationLog() {
  }

  @Override
  public JSONObject toJsonPacket() {
    JSONObject event = new JSONObject();

    try {
      // A put failure is printed, not thrown, and the packet is returned either way.
      event.put("type", nullToEmpty(type));
      event.put("action", nullToEmpty(action));
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return event;
  }

  @Override
  public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
    type = jsonPacket.has("type") ? jsonPacket.getString("type") : null;
    action = jsonPacket.has("action") ? jsonPacket.getString("action") : null;
  }

  @Override
  public final String buildVerboseJson() {
    return EventType.PERSISTENT_LOCATION.name();
  }

  @Override
  public final String buildCompactJson() {
    return AnalyticsEventName.PersistentLocation.name();
  }
}
