package com.fenvovel.scout.log.Analytics;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Direction-list event; action, route id and nav id are always written, empty when unset.
 */
public class NavDirectionListLog extends LogEvent {
  public String action;
  public String routeId;
  public String navId;

  public NavDirectionListLog() {
  }

  @Override
  public JSONObject toJsonPacket() throws JSONException {
    JSONObject event = new JSONObject();

    // Null fields are replaced in place, so serializing changes this object's state as well as the
    // packet.
    if (action == null) {
      action = "";
    }
    event.put("action", action);

    if (routeId == null) {
      routeId = "";
    }
    event.put("route_id", routeId);

    if (navId == null) {
      navId = "";
    }
    event.put("nav_id", navId);

    return event;
  }

  @Override
  public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
    action = jsonPacket.has("action") ? jsonPacket.getString("action") : null;
    routeId = jsonPacket.has("route_id") ? jsonPacket.getString("route_id") : null;
    navId = jsonPacket.has("nav_id") ? jsonPacket.getString("nav_id") : null;
  }
}
