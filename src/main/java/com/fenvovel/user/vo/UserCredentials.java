/*
 * Holds a login type with a key and secret, converts them to and from JSON and a parcel, and uses
 * the JSON text as its string form. The type defaults to ANONYMOUS both on construction and when
 * JSON has no type key.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCredentials implements JsonPacket {

    public LoginType type = LoginType.ANONYMOUS;
    public String key;
    public String secret;

    public UserCredentials() {
    }

    protected UserCredentials(Parcel parcel) {
        // The parcel carries a type name because writeToParcel writes type.name(); valueOf throws
        // if the name is not a LoginType constant.
        type = LoginType.valueOf(parcel.readString());
        key = parcel.readString();
        secret = parcel.readString();
    }

    public final void fromJsonPacket(JSONObject json) throws JSONException {
        type = json.has("type") ? LoginType.valueOf(json.getString("type")) : LoginType.ANONYMOUS;
        key = json.has("key") ? json.getString("key") : null;
        secret = json.has("secret") ? json.getString("secret") : null;
    }

    @Override
    public String toString() {
        try {
            return toJsonPacket().toString();
        } catch (JSONException e) {
        }

        // Reached only when toJsonPacket throws JSONException, falling back to the default Object
        // representation.
        return super.toString();
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("type", type.name());
        // With the platform JSONObject, a null key or secret leaves no entry, and fromJsonPacket
        // reads that back as null.
        o.put("key", key);
        o.put("secret", secret);

        return o;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type.name());
        parcel.writeString(key);
        parcel.writeString(secret);
    }

    public static final Parcelable.Creator<UserCredentials> CREATOR = new UserCredentialsCreator();
}
