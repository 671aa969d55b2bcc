package com.fenvovel.scout.log.Analytics;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * End-of-navigation event. Every key is always written; strings default to "" and numbers to 0.
 */
public class NavEndLog extends LogEvent {
  public String causedBy;

  public double distance;

  public double duration;

  public String routeId;

  public String parentRouteId;

  public NavEndLog() {
  }

  @Override
  public JSONObject toJsonPacket() throws JSONException {
    JSONObject event = new JSONObject();

    // The null string fields are overwritten with "" on the object itself, not only in the packet.
    if (causedBy == null) {
      causedBy = "";
    }
    event.put("caused_by", causedBy);

    // Distance and duration are written even when 0, so 0 cannot be told apart from unset.
    event.put("distance", distance);

    event.put("duration", duration);

    if (routeId == null) {
      routeId = "";
    }
    event.put("route_id", routeId);

    if (parentRouteId == null) {
      parentRouteId = "";
    }
    event.put("parent_route_id", parentRouteId);

    return event;
  }

  @Override
  public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
    causedBy = jsonPacket.has("caused_by") ? jsonPacket.getString("caused_by") : null;
    distance = jsonPacket.has("distance") ? jsonPacket.getDouble("distance") : 0;
    duration = jsonPacket.has("duration") ? jsonPacket.getDouble("duration") : 0;
    routeId = jsonPacket.has("route_id") ? jsonPacket.getString("route_id") : null;
    parentRouteId = jsonPacket.has("parent_route_id") ?
      jsonPacket.getString("parent_route_id") : null;
  }
}
