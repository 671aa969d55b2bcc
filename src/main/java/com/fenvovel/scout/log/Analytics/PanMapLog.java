package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Map-pan event carrying screen, zoom, map centre and style.
 */
public class PanMapLog extends UserLogEvent {
  public String displayScreen;

  public float zoomLevel;

  public double centroidLat;
  public double centroidLon;

  public String mapStyle;

  public PanMapLog() {
  }

  @Override
  public JSONObject toJsonPacket() {
    JSONObject event = new JSONObject();

    try {
      event.put("display_screen", nullToEmpty(displayScreen));
      event.put("zoom_level", zoomLevel);
      event.put("centroid_lat", centroidLat);
      event.put("centroid_lon", centroidLon);
      // mapStyle is written without a null check; a null value means the key is not added.
      event.put("map_style", mapStyle);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return event;
  }

  @Override
  public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
    displayScreen = jsonPacket.has("display_screen") ? jsonPacket.getString("display_screen") :
      null;

    // getInt cuts a fractional zoom level, so a zoom such as 12.5 reads back as 12.
    zoomLevel = jsonPacket.has("zoom_level") ? jsonPacket.getInt("zoom_level") : -1;

    // Missing coordinates read as -1, which is a valid latitude and longitude, not a marker of
    // absence.
    centroidLat = jsonPacket.has("centroid_lat") ? jsonPacket.getDouble("centroid_lat") : -1;
    centroidLon = jsonPacket.has("centroid_lon") ? jsonPacket.getDouble("centroid_lon") : -1;

    // A missing style reads as "", not null, unlike the other string fields.
    mapStyle= jsonPacket.has("map_style") ? jsonPacket.getString("map_style") : "";
  }

  @Override
  public final String buildVerboseJson() {
    return EventType.PAN_MAP.name();
  }

  @Override
  public final String buildCompactJson() {
    return AnalyticsEventName.PanMap.name();
  }
}
