package com.fenvovel.scout.log.Analytics;

import android.text.TextUtils;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Start-of-navigation event with origin, destination, route and parent route.
 */
public class NavStartLog extends LogEvent {
  public double destLat;
  public double destLon;

  public double distance;

  public double duration;

  public String routeId;

  public String parentRouteId;

  public double originLat;
  public double originLon;

  public NavStartLog() {
  }

  @Override
  public JSONObject toJsonPacket() throws JSONException {
    JSONObject event = new JSONObject();

    // Coordinates, distance and duration are always written; an unset value goes out as 0.
    event.put("dest_lat", destLat);

    event.put("dest_lon", destLon);

    event.put("distance", distance);

    event.put("duration", duration);

    if (routeId == null) {
      routeId = "";
    }
    event.put("route_id", routeId);

    // An empty parent route id is sent as JSON null, not "", so readers can tell there is no
    // parent.
    if (!TextUtils.isEmpty(parentRouteId)) {
      event.put("parent_route_id", parentRouteId);
    } else {
      event.put("parent_route_id", JSONObject.NULL);
    }

    event.put("origin_lat", originLat);

    event.put("origin_lon", originLon);

    return event;
  }

  @Override
  public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
    destLat = jsonPacket.has("dest_lat") ? jsonPacket.getDouble("dest_lat") : 0;

    destLon = jsonPacket.has("dest_lon") ? jsonPacket.getDouble("dest_lon") : 0;

    distance = jsonPacket.has("distance") ? jsonPacket.getDouble("distance") : 0;

    duration = jsonPacket.has("duration") ? jsonPacket.getDouble("duration") : 0;

    routeId = jsonPacket.has("route_id") ? jsonPacket.getString("route_id") : null;

    parentRouteId = jsonPacket.has("parent_route_id") ?
      jsonPacket.getString("parent_route_id") : null;

    originLat = jsonPacket.has("origin_lat") ? jsonPacket.getDouble("origin_lat") : 0;
    originLon = jsonPacket.has("origin_lon") ? jsonPacket.getDouble("origin_lon") : 0;
  }
}
