package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pinch-zoom event with screen, zoom level and map centre.
 */
public class PinchZoomLog extends UserLogEvent {
  public String displayScreen;

  public float zoomLevel;

  public double centroidLat;
  public double centroidLon;


  public PinchZoomLog() {
  }

  @Override
  public JSONObject toJsonPacket() {
    JSONObject event = new JSONObject();

    try {
      event.put("display_screen", nullToEmpty(displayScreen));
      // zoomLevel is a float and keeps its fraction here, but reading it back truncates it.
      event.put("zoom_level", zoomLevel);
      event.put("centroid_lat", centroidLat);
      event.put("centroid_lon", centroidLon);
    } catch (JSONException e) {
      e.printStackTrace();
    }


    return event;
  }

  @Override
  public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
    displayScreen = jsonPacket.has("display_screen") ? jsonPacket.getString("display_screen") :
      null;

    // getInt drops the fraction, so a written 3.7 reads back as 3; a missing key gives -1.
    zoomLevel = jsonPacket.has("zoom_level") ? jsonPacket.getInt("zoom_level") : -1;

    // -1 stands for a missing key, but it is also a real coordinate value.
    centroidLat = jsonPacket.has("centroid_lat") ? jsonPacket.getDouble("centroid_lat") : -1;
    centroidLon = jsonPacket.has("centroid_lon") ? jsonPacket.getDouble("centroid_lon") : -1;

  }

  @Override
  public final String buildVerboseJson() {
    return EventType.PINCH_ZOOM.name();
  }

  @Override
  public final String buildCompactJson() {
    return AnalyticsEventName.PinchZoom.name();
  }
}
