/*
 * Holds a secure token, a refresh token and a lifetime in seconds, filled from JSON by fromJson
 * and written back out by toJsonPacket or to a Parcel. toString prints the JSON form, falling back
 * to the default Object text if building the JSON fails.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Object for token data.
 */
public class TokenSet implements JsonPacket {

    public String secureToken;
    public String refreshToken;
    public long expiresInSeconds;

    public TokenSet() {}

    public final void fromJson(final JSONObject jsonObject) throws JSONException {
        // Missing keys give null tokens and a lifetime of 0, so a partial object still parses.
        secureToken = (jsonObject.has("secure_token")) ? jsonObject.getString("secure_token") : null;
        refreshToken = (jsonObject.has("refresh_token")) ? jsonObject.getString("refresh_token") : null;
        expiresInSeconds = (jsonObject.has("expires_in_seconds")) ? jsonObject.getLong("expires_in_seconds") : 0;
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Unlike the other packets here, null tokens are not replaced by empty strings; put with a
        // null value removes the key, so an absent token is simply left out of the JSON.
        jsonObject.put("secure_token", secureToken);
        jsonObject.put("refresh_token", refreshToken);
        jsonObject.put("expires_in_seconds", expiresInSeconds);
        return jsonObject;
    }

    @Override
    public String toString() {
        String result;
        try {
            JSONObject json = this.toJsonPacket();
            result = json.toString();
        } catch (final JSONException e) {
            result = super.toString();
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(secureToken);
        dest.writeString(refreshToken);
        dest.writeLong(expiresInSeconds);
    }

    protected TokenSet(Parcel in) {
        secureToken = in.readString();
        refreshToken = in.readString();
        expiresInSeconds = in.readLong();
    }

    public static final Parcelable.Creator<TokenSet> CREATOR = new TokenSetCreator();
}
