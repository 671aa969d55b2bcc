package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike the LogEvent subclasses, this event catches JSONException itself and returns whatever was
 * built before the failure.
 */
public class SoftwareUpdateLog extends UserLogEvent {

    public String legacyRegVid;
    public JSONObject additionalInfo;
    public String mode;

    @Override
    public JSONObject toJsonPacket() {
        JSONObject json = new JSONObject();

        try {
            // legacy_reg_vid is always present; nullToEmpty2 comes from UserLogEvent.
            json.put("legacy_reg_vid", nullToEmpty2(legacyRegVid));
            if (additionalInfo != null) {
                // The nested object is stored as it is, not flattened, so it appears under
                // additional_info as a sub-object.
                json.put("additional_info", additionalInfo);
            }
            // An empty mode is treated like null and leaves the key out.
            if (mode!=null && mode.isEmpty()==false) {
                json.put("mode", mode);
            }
        }
        catch (JSONException jsonEx) {
            jsonEx.printStackTrace();
        }

        return json;
    }

    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        legacyRegVid = json.has("legacy_reg_vid") ? json.getString("legacy_reg_vid") : null;
        additionalInfo = json.has("additional_info") ? json.getJSONObject("additional_info") : null;
        mode = json.has("mode") ? json.getString("mode") : null;
    }

    @Override
    public final String buildVerboseJson() {
        return EventType.SOFTWARE_UPDATE.name();
    }

    @Override
    public final String buildCompactJson() {
        return AnalyticsEventName.SoftwareUpdate.name();
    }



}
