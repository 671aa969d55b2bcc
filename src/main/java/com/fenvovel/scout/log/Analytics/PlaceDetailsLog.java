package com.fenvovel.scout.log.Analytics;

import android.text.TextUtils;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Place-details event. Trigger, entity id, iid and the sponsored flag are always sent; the other
 * keys are optional.
 */
public class PlaceDetailsLog extends UserLogEvent {
  public String trigger;

  public String entityId;

  public String iid;

  public double distance;

  public String categoryId;
  public String category;

  public boolean isSponsored;
  public String searchId;

  public PlaceDetailsLog() {
  }

  @Override
  public JSONObject toJsonPacket() {
    JSONObject event = new JSONObject();

    try {
      event.put("trigger", nullToEmpty(trigger));

      // An empty entity id is sent as JSON null rather than "".
      if (TextUtils.isEmpty(entityId)) {
        event.put("entity_id", JSONObject.NULL);
      } else {
        // Newlines are removed from the field itself, so later reads of entityId see the stripped
        // value too.
        if (entityId.contains("\n")) {
          entityId = entityId.replace("\n", "");
        }
        event.put("entity_id", entityId);
      }

      event.put("iid", nullToEmpty(iid));

      event.put("is_sponsored", isSponsored);

      // A negative distance, such as the -1 read default, leaves the key out; 0 is still sent.
      if (distance >= 0) {
        event.put("distance", distance);
      }

      // Null and empty categories and search ids leave their keys out.
      if (categoryId != null && !categoryId.isEmpty()) {
        event.put("category_id", categoryId);
      }
      if (category != null && !category.isEmpty()) {
        event.put("category", category);
      }

      if (searchId != null && !searchId.isEmpty()) {
        event.put("search_id", searchId);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return event;
  }

  @Override
  public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
    trigger = jsonPacket.has("trigger") ? jsonPacket.getString("trigger") : null;
    entityId = jsonPacket.has("entity_id") ? jsonPacket.getString("entity_id") : null;
    iid = jsonPacket.has("iid") ? jsonPacket.getString("iid") : null;

    // A missing distance reads as -1, so the next write leaves it out again.
    distance = jsonPacket.has("distance") ? jsonPacket.getDouble("distance") : -1;

    categoryId = jsonPacket.has("category_id") ? jsonPacket.getString("category_id") : null;
    category = jsonPacket.has("category") ? jsonPacket.getString("category") : null;

    isSponsored = jsonPacket.has("is_sponsored") ? jsonPacket.getBoolean("is_sponsored") : false;
    searchId = jsonPacket.has("search_id") ? jsonPacket.getString("search_id") : null;
  }

  @Override
  public final String buildVerboseJson() {
    return EventType.PLACE_DETAILS.name();
  }

  @Override
  public final String buildCompactJson() {
    return AnalyticsEventName.PlaceDetails.name();
  }
}
