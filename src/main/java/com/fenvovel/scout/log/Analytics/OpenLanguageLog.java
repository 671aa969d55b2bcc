package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Language-screen event. Its fields are private, so only fromJsonPacket can set them.
 */
public class OpenLanguageLog extends UserLogEvent {
  private String action;
  private String language;

  public OpenLanguageLog() {
  }

  @Override
  public JSONObject toJsonPacket() {
    JSONObject event = new JSONObject();

    try {
      // nullToEmpty puts "" without changing the field, unlike the in-place defaults in other
      // events.
      event.put("action", nullToEmpty(action));
      event.put("language", nullToEmpty(language));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return event;
  }

  @Override
  public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
    action = jsonPacket.has("action") ? jsonPacket.getString("action") : null;
    language = jsonPacket.has("language") ? jsonPacket.getString("language") : null;
  }

  @Override
  public final String buildVerboseJson() {
    return EventType.OPEN_LANGUAGE.name();
  }

  @Override
  public final String buildCompactJson() {
    return AnalyticsEventName.OpenLanguage.name();
  }
}
