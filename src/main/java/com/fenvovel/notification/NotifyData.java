package com.fenvovel.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A push data consists of an users, push data,
 * pull data and notification delivery mode
 */
public class NotifyData implements JsonPacket {

    /** users */
    private JSONArray users;
    /** push data */
    private NotifyPushData pushData;
    /** pull data */
    private NotifyPullData pullData;
    /** notification delivery mode */
    private NotifyDeliveryMode mode = NotifyDeliveryMode.push;

    /**
     * NotifyData Constructor
     */
    public NotifyData() {
        // users starts as an empty array so the writeToParcel call to users.toString() does not
        // hit null.
        users = new JSONArray();
    }

    /* (non-Javadoc)
     * @see com.fenvovel.foundation.vo.JsonPacket#toJsonPacket()
     */
    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        if (users != null) json.put("users", users);
        if (pushData != null) json.put("pushData", pushData.toJsonPacket());
        // The enum is put as the object itself; JSONObject stores it and writes its name when
        // serialized.
        if (mode != null) json.put("mode", mode);
        if (pullData != null) {
            JSONObject ret = pullData.toJsonPacket();
            json.put("pullData", ret);
        }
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
        // users and mode must not be null here; the JSON array is sent as text and re-parsed on
        // read.
        dest.writeString(users.toString());
        dest.writeParcelable(pushData, flags);
        dest.writeParcelable(pullData, flags);
        dest.writeString(mode.toString());
    }

    // CREATOR Class used to rebuild NotifyData from Parcel
    public static final Parcelable.Creator<NotifyData> CREATOR = new NotifyDataCreator();

    /**
     * NotifyData Constructor for CREATOR
     * @param in parcel
     */
    protected NotifyData(Parcel in) {
        try {
            // A parse failure is silently ignored, which leaves users null.
            users = new JSONArray(in.readString());
        } catch (JSONException e) {
        }
        pushData = in.readParcelable(NotifyPushData.class.getClassLoader());
        pullData = in.readParcelable(NotifyPullData.class.getClassLoader());
        // valueOf throws IllegalArgumentException if the string is not a NotifyDeliveryMode name.
        mode = NotifyDeliveryMode.valueOf(in.readString());
    }


}
