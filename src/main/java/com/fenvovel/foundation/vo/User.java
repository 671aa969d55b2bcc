/*
 * Placeholder that holds no data: its JSON packet is an empty object and it writes nothing to a
 * Parcel, so the Parcel constructor must read nothing either. toString still goes through the
 * packet and falls back to Object's text on a JSONException.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user as kept in the user store; a new User holds no data yet.
 */
public class User implements JsonPacket {

    public User() {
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
        // A fresh empty object every call, so toString prints {}.
        return new JSONObject();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<User> CREATOR = new UserCreator();

    protected User(Parcel in) {
    }
}
