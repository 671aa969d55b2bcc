/*
 * Pairs a user id with optional non-push contact data and serializes whichever of the two is
 * present to JSON. It parcels userId, then nonPushData, in the order the Parcel constructor reads
 * them.
 */
package com.fenvovel.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifyUserData implements JsonPacket {
    private String userId;

    private NotifyNonPushData nonPushData;

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();

        if (userId != null) {
            json.put("userId", userId);
        }

        if (nonPushData != null) {
            json.put("nonPushData", nonPushData.toJsonPacket());
        }

        return json;
    }

    @Override
    public String toString() {
        String jsonString = null;

        try {
            jsonString = toJsonPacket().toString();
        } catch (JSONException e) {
            // If building the JSON throws JSONException, toString falls back to Object's default
            // form.
            jsonString = super.toString();
        }
        return jsonString;
    }

    public NotifyUserData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeParcelable(nonPushData, flags);
    }

    protected NotifyUserData(Parcel source) {
        userId = source.readString();
        // The NotifyNonPushData class loader lets readParcelable locate its creator; a null
        // written above reads back as null.
        nonPushData = source.readParcelable(NotifyNonPushData.class
                .getClassLoader());
    }

    public static final Parcelable.Creator<NotifyUserData> CREATOR = new NotifyUserDataCreator();
}
