/*
 * Carries a user's secure token, id, instance id and geo source for JSON and Parcel transfer. Only
 * these four fields are written to JSON or to a Parcel. The two alias fields are neither
 * serialized nor parceled, so their values reach either form only after copyAliasesToFields has
 * been called.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserContext implements JsonPacket {
    public String secureToken;
    public String userId;
    public String instanceId;
    public String geoSource;

    /**
     * Aliases of secureToken, instanceId;
     * copyAliasesToFields copies them there.
     */
    public String sessionId;
    public String visitorId;

    /**
     * Overwrites both targets unconditionally, so a null alias clears its field. Call this after
     * setting the aliases and before toJsonPacket or writeToParcel.
     */
    public final void copyAliasesToFields() {
        this.secureToken = this.sessionId;
        this.instanceId = this.visitorId;
    }

    public UserContext() {
    }

    @Override
    public String toString() {
        String toString;
        try {
            toString = toJsonPacket().toString();
        } catch (JSONException e) {
            toString = super.toString();
        }
        return toString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject result = new JSONObject();
        // Null fields are left out of the JSON. The keys match the ones
        // ServiceContext.fromJsonPacket reads.
        result.put("secureToken", secureToken);
        result.put("userId", userId);
        result.put("instanceId", instanceId);
        result.put("geoSource", geoSource);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor.
        dest.writeString(this.secureToken);
        dest.writeString(this.userId);
        dest.writeString(this.instanceId);
        dest.writeString(this.geoSource);
    }

    public static final Parcelable.Creator<UserContext> CREATOR = new UserContextCreator();

    protected UserContext(Parcel in) {
        this.secureToken = in.readString();
        this.userId = in.readString();
        this.instanceId = in.readString();
        this.geoSource = in.readString();
    }
}
