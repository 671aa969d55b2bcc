package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plan-cancel event. Action is always sent; status and caused_by only when they hold text.
 */
public class PlanCancelLog extends UserLogEvent {
  public String action;
  public String status;
  /**
   * causedBy is private, so only fromJsonPacket can set it.
   */
  private String causedBy;

  public PlanCancelLog() {
  }

  @Override
  public JSONObject toJsonPacket() {
    JSONObject event = new JSONObject();

    try {
      event.put("action", nullToEmpty(action));

      // Null and "" both leave the key out of the packet.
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
    status = jsonPacket.has("status") ? jsonPacket.getString("status") : null;
    causedBy = jsonPacket.has("caused_by") ? jsonPacket.getString("caused_by") : null;
  }

  @Override
  public final String buildVerboseJson() {
    return EventType.PLAN_CANCEL.name();
  }

  @Override
  public final String buildCompactJson() {
    return AnalyticsEventName.PlanCancel.name();
  }
}
