/*
 * Holds one named value of a notification: the kind of entry, its text and how that text is
 * encoded. It serializes to JSON for requests, and to a parcel that the protected constructor
 * reads back.
 */
package com.fenvovel.scout.module.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationData implements JsonPacket {
    public NotificationDataType name = NotificationDataType.MESSAGE;
    public NotificationValueType valueType = NotificationValueType.UTF_8_TEXT;
    public String value;

    protected NotificationData(Parcel parcel) {
        // Reads name, value, then valueType, matching writeToParcel; each enum comes back through
        // valueOf of its stored name.
        this.name = NotificationDataType.valueOf(parcel.readString());
        this.value = parcel.readString();
        this.valueType = NotificationValueType.valueOf(parcel.readString());
    }

    public NotificationData() {
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        // With the defaults and value "hi" this gives
        // {"name":"MESSAGE","value":"hi","value_type":"UTF_8_TEXT"}; any null field drops its key.
        JSONObject object = new JSONObject();

        if (this.name != null) {
            object.put("name", this.name.name());
        }

        if (this.value != null) {
            object.put("value", this.value);
        }

        if (this.valueType != null) {
            object.put("value_type", this.valueType.name());
        }

        return object;
    }

    @Override
    public String toString() {
        try {
            return this.toJsonPacket().toString();
        } catch (JSONException e) {
            return super.toString();
        }
    }

    // Parcelling part
    public static final Parcelable.Creator<NotificationData> CREATOR = new NotificationDataCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // name and valueType must be non-null here, since both are written by constant name.
        parcel.writeString(this.name.name());
        parcel.writeString(this.value);
        parcel.writeString(this.valueType.name());
    }
}
