package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Places-on-map event with only an action, sent as "" when null.
 */
public class PlacesOnMapLog extends UserLogEvent {
  public String action;

  public PlacesOnMapLog() {
  }

  @Override
  public JSONObject toJsonPacket() {
    JSONObject event = new JSONObject();

    try {
      // The field stays null; only the packet gets "".
      event.put("action", nullToEmpty(action));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return event;
  }

  @Override
  public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
    action = jsonPacket.has("action") ? jsonPacket.getString("action") : null;
  }

  @Override
  public final String buildVerboseJson() {
    return EventType.PLACES_ON_MAP.name();
  }

  @Override
  public final String buildCompactJson() {
    return AnalyticsEventName.PlacesOnMap.name();
  }
}
