package com.fenvovel.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A correlation data consists of an type, correlation id and user id
 */
public class NotifyPullData implements JsonPacket {
    /** data type */
    NotifyActivityType type;
    /** correlation id */
    String correlationId;
    /** user id */
    String userId;

    /**
     * NotifyPullData Constructor
     */
    public NotifyPullData() {
    }

    /* (non-Javadoc)
     * @see com.fenvovel.foundation.vo.JsonPacket#toJsonPacket()
     */
    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        // The type key is left out when type is null, while writeToParcel needs type to be
        // non-null.
        if (type != null) json.put("type", type);
        if (correlationId != null) json.put("correlation_id", correlationId);
        if (userId != null) json.put("userId", userId);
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
        // This throws NullPointerException when type is unset, as it is after JSON parsing leaves
        // out "type".
        dest.writeString(type.toString());
        dest.writeString(correlationId);
        dest.writeString(userId);
    }

    // CREATOR Class used to rebuild NotifyPullData from Parcel
    public static final Parcelable.Creator<NotifyPullData> CREATOR = new NotifyPullDataCreator();

    /**
     * NotifyPullData Constructor
     * @param in parcel file
     */
    protected NotifyPullData(Parcel in) {
        // The string from toString() must be accepted by fromString for the type to survive the
        // round trip.
        type = NotifyActivityType.fromString(in.readString());
        correlationId = in.readString();
        userId = in.readString();
    }
}
