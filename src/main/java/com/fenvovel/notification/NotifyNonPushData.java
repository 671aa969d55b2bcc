package com.fenvovel.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A non-push data consists of an type, value, body and subject
 */
public class NotifyNonPushData implements JsonPacket {

    /** data type */
    private NotifyNonPushType type = NotifyNonPushType.NotifyNonPushType_Unknown;
    /** value */
    private String value;
    /** body and subject */
    private String body, subject;

    /**
     * construct NotifyNonPushData
     */
    public NotifyNonPushData() {
    }

    /* (non-Javadoc)
     * @see com.fenvovel.foundation.vo.JsonPacket#toJsonPacket()
     */
    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        // type must not be null here; it defaults to NotifyNonPushType_Unknown and is sent as its
        // string value.
        json.put("type", type.getValue());
        if (value != null) json.put("value", value);
        if (body != null) json.put("body", body);
        if (subject != null) json.put("subject", subject);
        return json;
    }

    @Override
    public String toString() {
        String str;
        try {
            str = toJsonPacket().toString();
        } catch (JSONException e) {
            str = super.toString();
        }
        return str;
    }

    /* (non-Javadoc)
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /* (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This writes getValue(), which the constructor decodes with fromString, so the two must
        // stay inverse.
        dest.writeString(type.getValue());
        dest.writeString(value);
        dest.writeString(body);
        dest.writeString(subject);
    }

    // CREATOR Class used to rebuild NotifyNonPushData from Parcel
    public static final Parcelable.Creator<NotifyNonPushData> CREATOR = new NotifyNonPushDataCreator();

    /**
     * NotifyNonPushData Constructor
     * @param in parcel file
     */
    protected NotifyNonPushData(Parcel in) {
        type = NotifyNonPushType.fromString(in.readString());
        value = in.readString();
        body = in.readString();
        subject = in.readString();
    }
}
