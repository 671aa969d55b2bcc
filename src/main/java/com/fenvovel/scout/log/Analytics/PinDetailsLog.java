package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pin-details event. Strings are always sent as "" when null; the boolean and distance are always
 * written.
 */
public class PinDetailsLog extends UserLogEvent {
  public String action;
  public String iid;
  public String searchId;
  public boolean isSponsored;

  public double distance;

  public PinDetailsLog() {
  }

  @Override
  public JSONObject toJsonPacket() {
    JSONObject event = new JSONObject();

    try {
      event.put("action", nullToEmpty(action));
      event.put("iid", nullToEmpty(iid));
      event.put("is_sponsored", isSponsored);
      // Distance is written even when it is the -1 default from a packet that had no distance.
      event.put("distance", distance);
      event.put("search_id", nullToEmpty(searchId));
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return event;
  }

  @Override
  public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
    action = jsonPacket.has("action") ? jsonPacket.getString("action") : null;
    iid = jsonPacket.has("iid") ? jsonPacket.getString("iid") : null;
    searchId = jsonPacket.has("search_id") ? jsonPacket.getString("search_id") : null;
    // A missing distance reads as -1, while a new object starts at 0.
    distance = jsonPacket.has("distance") ? jsonPacket.getDouble("distance") : -1;
    // A missing flag reads as false, the same as the field's default value.
    isSponsored = jsonPacket.has("is_sponsored") ? jsonPacket.getBoolean("is_sponsored") : false;
  }

  @Override
  public final String buildVerboseJson() {
    return EventType.PIN_DETAILS.name();
  }

  @Override
  public final String buildCompactJson() {
    return AnalyticsEventName.PinDetails.name();
  }
}
