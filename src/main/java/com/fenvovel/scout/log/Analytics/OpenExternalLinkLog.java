package com.fenvovel.scout.log.Analytics;

import android.text.TextUtils;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * External-link event. Empty action or type is sent as JSON null rather than "".
 */
public class OpenExternalLinkLog extends UserLogEvent {
  public String action;
  public String type;

  public OpenExternalLinkLog() {
  }

  @Override
  public JSONObject toJsonPacket() {
    JSONObject event = new JSONObject();

    try {
      // Null and "" both go out as JSON null, so the two cannot be told apart in the packet.
      if (TextUtils.isEmpty(action)) {
        event.put("action", JSONObject.NULL);
      } else {
        // Action is known to be non-empty here, so nullToEmpty has no effect on this branch.
        event.put("action", nullToEmpty(action));
      }

      if (TextUtils.isEmpty(type)) {
        event.put("type", JSONObject.NULL);
      } else {
        event.put("type", type);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return event;
  }

  @Override
  public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
    action = jsonPacket.has("action") ? jsonPacket.getString("action") : null;
    type = jsonPacket.has("type") ? jsonPacket.getString("type") : null;
  }

  @Override
  public final String buildVerboseJson() {
    return EventType.OPEN_EXTERNAL_LINK.name();
  }

  @Override
  public final String buildCompactJson() {return AnalyticsEventName.OpenExternalLink.name();}
}
