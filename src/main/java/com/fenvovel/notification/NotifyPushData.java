/*
 * Holds a push payload of alert, sound, badge and nested client data, and serializes it to JSON,
 * leaving out null fields but always writing badge. For parceling, alert, sound and badge are
 * written directly and the nested data as its JSON string. The Parcel constructor reads them back
 * in that same order.
 */
package com.fenvovel.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifyPushData implements JsonPacket {
    private String sound;
    private int badge=0;
    private NotifyPushClientData data;
    private String alert;

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        if (alert != null) {
            json.put("alert", alert);
        }
        if (sound != null) {
            json.put("sound", sound);
        }
        json.put("badge", badge);
        if (data != null) {
            json.put("data", data.toJsonPacket());
        }
        return json;
    }

    @Override
    public String toString() {
        String jsonString = null;

        try {
            jsonString = toJsonPacket().toString();
        } catch (JSONException e) {
            // On a JSONException, toString falls back to Object's default form instead of failing.
            jsonString = super.toString();
        }
        return jsonString;
    }

    public NotifyPushData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(alert);
        dest.writeString(sound);
        dest.writeInt(badge);
        dest.writeString(data != null ? data.toString() : null);
    }

    protected NotifyPushData(Parcel source) {
        alert = source.readString();
        sound = source.readString();
        badge = source.readInt();
        try {
            NotifyPushClientData pushClientData = new NotifyPushClientData();
            String dataJson = source.readString();
            // A null string marks absent data, so data stays null.
            if (dataJson == null) {
                return;
            }
            JSONObject json = new JSONObject(dataJson);
            // Only type and id are recovered. A missing key, or a type that fromString does not
            // recognize, leaves that field null.
            pushClientData.type = json.has("type") ? NotifyActivityType.fromString(json.getString("type")) : null;
            pushClientData.id = json.has("id") ? json.getString("id") : null;
            data = pushClientData;
        } catch (JSONException e) {

        }
    }

    public static final Parcelable.Creator<NotifyPushData> CREATOR = new NotifyPushDataCreator();

}
