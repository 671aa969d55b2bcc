package com.fenvovel.scout.log.Analytics;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Event for opening DTS. Action and nav id are always sent; the two category keys only when they
 * hold text.
 */
public class OpenDTSLog extends LogEvent {
  public String action;
  public String categoryId;
  public String category;
  public String navId;

  public OpenDTSLog() {
  }

  @Override
  public JSONObject toJsonPacket() throws JSONException {
    JSONObject event = new JSONObject();

    if (action == null) {
      action = "";
    }
    event.put("action", action);

    // Empty and null categories both drop the key, so a reader sees a missing key rather than "".
    if (categoryId != null && categoryId.length() > 0) {
      event.put("category_id", categoryId);
    }

    if (category != null && category.length() > 0) {
      event.put("category", category);
    }

    if (navId == null) {
      navId = "";
    }
    event.put("nav_id", navId);

    return event;
  }

  @Override
  public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
    action = jsonPacket.has("action") ? jsonPacket.getString("action") : null;
    categoryId = jsonPacket.has("category_id") ? jsonPacket.getString("category_id") : null;
    category = jsonPacket.has("category") ? jsonPacket.getString("category") : null;
    navId = jsonPacket.has("nav_id") ? jsonPacket.getString("nav_id") : null;
  }
}
