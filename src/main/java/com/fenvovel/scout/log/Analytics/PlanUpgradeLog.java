package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plan-upgrade event. Type and start time are always sent, and the offer code is sent as JSON null
 * when empty.
 */
public class PlanUpgradeLog extends UserLogEvent {
  public String type;
  public String newOfferCode;
  private String receiptId;
  public String renewalCycle;
  private String subExternalId;
  public double startTime;
  public double price;
  public double expiryTime;

  public PlanUpgradeLog() {
  }

  @Override
  public JSONObject toJsonPacket() {
    JSONObject event = new JSONObject();

    try {
      event.put("type", nullToEmpty(type));
      // Null and "" both reach the isEmpty check as "", so both are sent as JSON null.
      String offerCode = nullToEmpty(newOfferCode);
      if (offerCode.isEmpty()) {
        event.put("new_offer_code", JSONObject.NULL);
      } else {
        event.put("new_offer_code", offerCode);
      }

      // Start time is always written, including the -1 read default when the key was missing.
      event.put("start_time", startTime);

      if (receiptId != null && !receiptId.isEmpty()) {
        event.put("receipt_id", receiptId);
      }

      // Price and expiry time are sent only when positive, so 0 and the -1 read default both leave
      // the key out.
      if (price > 0) {
        event.put("price", price);
      }

      if (renewalCycle != null && !renewalCycle.isEmpty()) {
        event.put("renewal_cycle", renewalCycle);
      }

      if (expiryTime > 0) {
        event.put("expiry_time", expiryTime);
      }

      if (subExternalId != null && !subExternalId.isEmpty()) {
        event.put("sub_external_id", subExternalId);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return event;
  }

  @Override
  public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
    type = jsonPacket.has("type") ? jsonPacket.getString("type") : null;
    newOfferCode = jsonPacket.has("new_offer_code") ? jsonPacket.getString("new_offer_code") : null;
    receiptId = jsonPacket.has("receipt_id") ? jsonPacket.getString("receipt_id") : null;
    renewalCycle = jsonPacket.has("renewal_cycle") ? jsonPacket.getString("renewal_cycle") : null;
    subExternalId = jsonPacket.has("sub_external_id") ? jsonPacket.getString("sub_external_id") : null;

    // Missing numeric keys read as -1, which the positive checks above treat as unset.
    startTime = jsonPacket.has("start_time") ? jsonPacket.getDouble("start_time") : -1;
    price = jsonPacket.has("price") ? jsonPacket.getDouble("price") : -1;
    expiryTime = jsonPacket.has("expiry_time") ? jsonPacket.getDouble("expiry_time") : -1;
  }

  @Override
  public final String buildVerboseJson() {
    return EventType.PLAN_UPGRADE.name();
  }

  @Override
  public final String buildCompactJson() {
    return AnalyticsEventName.PlanUpgrade.name();
  }
}
