package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logout event; the credential fields start as "" and are private, so only fromJsonPacket changes
 * them.
 */
public class UserLogoutLog extends UserLogEvent {

    private String credentialKey = "";
    private String credentialType = "";

    private String firstName;
    private String lastName;

    @Override
    public final String buildVerboseJson() {
        return EventType.USER_LOGOUT.name();
    }

    @Override
    public final String buildCompactJson() {
        return AnalyticsEventName.UserLogout.name();
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();

        // fromJsonPacket can set these fields to null when a key is missing, so they are
        // normalized back to "" here.
        if (credentialType == null) {
            credentialType = "";
        }

        json.put("credential_type", credentialType);

        if (credentialKey == null) {
            credentialKey = "";
        }

        json.put("credential_key", credentialKey);

        // Names are sent only when non-empty; a null or empty name leaves the key out.
        if (firstName != null && firstName.isEmpty()==false) {
            json.put("first_name", firstName);
        }

        if (lastName != null && lastName.isEmpty()==false) {
            json.put("last_name", lastName);
        }

        return json;
    }

    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        // A null packet leaves every field unchanged rather than throwing.
        if (json != null) {
            credentialKey = json.has("credential_key") ? json.getString("credential_key") : null;
            credentialType = json.has("credential_type") ? json.getString("credential_type") : null;
            firstName = json.has("first_name") ? json.getString("first_name") : null;
            lastName = json.has("last_name") ? json.getString("last_name") : null;
        }
    }
}
