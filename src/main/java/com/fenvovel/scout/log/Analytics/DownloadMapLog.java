package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Map download event; region and status are left out when null or empty.
 */
public class DownloadMapLog extends UserLogEvent {
    public String action;
    public String region;
    public String status;
    /**
     * {
     * "action":"", optional
     * "region":"" optional
     * "status":"" optional
     * }
     */
    @Override
    public JSONObject toJsonPacket() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", nullToEmpty2(action));
            // An empty region is dropped, so it reads back as null rather than an empty string.
            if (region != null && !region.isEmpty()) {
                json.put("region", region);
            }
            if (status != null && !status.isEmpty()) {
                json.put("status", status);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        action = json.has("action") ? json.getString("action") : null;
        region = json.has("region") ? json.getString("region") : null;
        status = json.has("status") ? json.getString("status") : null;
    }
    @Override
    public final String buildVerboseJson() {
        return EventType.DOWNLOAD_MAP.name();
    }
    @Override
    public final String buildCompactJson() {
        return AnalyticsEventName.DownloadMap.name();
    }
}
