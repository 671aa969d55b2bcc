package com.fenvovel.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A notification activity consists of an activity_id, created_utc_timestamp and notifyPullData
 */
public class Activity implements JsonPacket {

    /**
     * Activity Id
     */
    String activityId = "";

    /**
     * Created Timestamp
     */
    long createdTimestamp = -1;

    /**
     * Pull Data
     */
    NotifyPullData pullData;

    public Activity()
    {
    }

    @Override
    public JSONObject toJsonPacket()
            throws JSONException
    {
        JSONObject json = new JSONObject();
        // The activity_id key is left out entirely when the id is null or empty.
        if (activityId != null && activityId.length() > 0)
        {
            json.put("activity_id", activityId);
        }

        // The timestamp is sent as a string, and -1 means it was never set; the response parser
        // reads it back with Long.valueOf.
        json.put("created_utc_timestamp", String.valueOf(createdTimestamp));

        // pullData must be set before calling this, otherwise it throws NullPointerException.
        json.put("pullData", pullData.toJsonPacket());
        return json;
    }

    /* (non-Javadoc)
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /* (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Field order here must match the Activity(Parcel) constructor exactly.
        dest.writeString(activityId);
        dest.writeLong(createdTimestamp);
        dest.writeParcelable(pullData, flags);
    }

    // CREATOR Class used to rebuild Activity from Parcel
    public static final Parcelable.Creator<Activity> CREATOR = new ActivityCreator();


    // Extra build constructor for CREATOR
    protected Activity(Parcel in) {
        activityId = in.readString();
        createdTimestamp = in.readLong();
        pullData = in.readParcelable(NotifyPullData.class.getClassLoader());
    }

}
