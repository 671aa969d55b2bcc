package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Upgrade event. Action, trigger and display screen are always sent; the other four only when
 * non-empty.
 */
public class OpenUpgradeLog extends UserLogEvent {
  public String action;
  public String trigger;
  /**
   * These private fields are set only through fromJsonPacket.
   */
  private String displayScreen;
  private String type;
  private String newOfferCode;
  public String status;
  private String causedBy;

  public OpenUpgradeLog() {
  }

  @Override
  public JSONObject toJsonPacket() {
    JSONObject event = new JSONObject();

    try {
      event.put("action", nullToEmpty(action));
      event.put("trigger", nullToEmpty(trigger));
      event.put("display_screen", nullToEmpty(displayScreen));

      // Null and "" both leave the key out, so a reader cannot tell which the sender had.
      if (type != null && !type.isEmpty()) {
        event.put("type", type);
      }

      if (newOfferCode != null && !newOfferCode.isEmpty()) {
        event.put("new_offer_code", newOfferCode);
      }

      if (status != null && !status.isEmpty()) {
        event.put("status", status);
      }

      if (causedBy != null && !causedBy.isEmpty()) {
        event.put("caused_by", causedBy);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return event;
  }

  @Override
  public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
    action = jsonPacket.has("action") ? jsonPacket.getString("action") : null;
    trigger = jsonPacket.has("trigger") ? jsonPacket.getString("trigger") : null;
    displayScreen = jsonPacket.has("display_screen") ? jsonPacket.getString("display_screen") : null;
    type = jsonPacket.has("type") ? jsonPacket.getString("type") : null;
    newOfferCode = jsonPacket.has("new_offer_code") ? jsonPacket.getString("new_offer_code") : null;
    status = jsonPacket.has("status") ? jsonPacket.getString("status") : null;
    causedBy = jsonPacket.has("caused_by") ? jsonPacket.getString("caused_by") : null;
  }

  @Override
  public final String buildVerboseJson() {
    return EventType.OPEN_UPGRADE.name();
  }

  @Override
  public final String buildCompactJson() {
    return AnalyticsEventName.OpenUpgrade.name();
  }
}
