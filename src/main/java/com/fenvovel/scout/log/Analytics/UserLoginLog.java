package com.fenvovel.scout.log.Analytics;

import android.text.TextUtils;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login event; credential and login_event keys are always present, and the other fields only when
 * non-empty.
 */
public class UserLoginLog extends UserLogEvent {

    public String credentialType;
    public String credentialKey;
    public String loginEvent;
    public String status;
    public String causedBy;

    private String firstName;
    private String lastName;
    private String existingUserId;

    @Override
    public final String buildVerboseJson() {
        return EventType.USER_LOGIN.name();
    }

    @Override
    public final String buildCompactJson() {
        return AnalyticsEventName.UserLogin.name();
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();

        // Nulls are replaced on the fields themselves, so after serialization these fields hold
        // "".
        if (credentialType == null) {
            credentialType = "";
        }
        json.put("credential_type", credentialType);

        if (credentialKey == null) {
            credentialKey = "";
        }
        json.put("credential_key", credentialKey);

        if (loginEvent == null) {
            loginEvent = "";
        }
        json.put("login_event", loginEvent);

        // The name and existing-id fields are private and only set by fromJsonPacket, so a new
        // instance never writes them.
        if (!TextUtils.isEmpty(firstName)) {
            json.put("first_name", firstName);
        }

        if (!TextUtils.isEmpty(lastName)) {
            json.put("last_name", lastName);
        }

        if (!TextUtils.isEmpty(existingUserId)) {
            json.put("existing_user_id", existingUserId);
        }

        if (!TextUtils.isEmpty(status)) {
            json.put("status", status);
        }

        if (!TextUtils.isEmpty(causedBy)) {
            json.put("caused_by", causedBy);
        }

        return json;
    }

    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        credentialType = json.has("credential_type") ? json.getString("credential_type") : null;
        credentialKey = json.has("credential_key") ? json.getString("credential_key") : null;
        loginEvent = json.has("login_event") ? json.getString("login_event") : null;
        // Missing optional keys read back as "", which toJsonPacket treats the same as absent.
        firstName = json.has("first_name") ? json.getString("first_name") : "";
        lastName = json.has("last_name") ? json.getString("last_name") : "";
        existingUserId = json.has("existing_user_id") ? json.getString("existing_user_id") : "";
        status = json.has("status") ? json.getString("status") : "";
        causedBy = json.has("caused_by") ? json.getString("caused_by") : "";
    }
}
