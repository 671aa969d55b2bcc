package com.fenvovel.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceRequest;

import org.json.JSONObject;

/**
 * A notification request to list received activity consists of an user_id, since_utc_timestamp and isCountOnly
 */
public class ListReceivedActivitiesRequest extends BaseServiceRequest {

    /**
     * User Id
     */
    String userId = "";

    /**
     * Since Timestamp
     */
    long sinceTimestamp = -1;

    /**
     * Count Only
     */
    boolean countOnly = false;

    public ListReceivedActivitiesRequest()
    {
    }

    @Override
    public JSONObject toJsonPacket() {
        try
        {
            JSONObject json = super.toJsonPacket();
            json.put("user_id", userId);
            json.put("is_count_only", countOnly);
            // The timestamp goes out as a string, and -1 is sent when no since-time was set.
            json.put("since_utc_timestamp", String.valueOf(sinceTimestamp));

            return json;
        }

        catch(Throwable e)
        {
            throw rethrow(e);
        }
    }

    /* (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest,
                flags);

        dest.writeString(userId);
        dest.writeLong(sinceTimestamp);
        // The boolean is stored as an int 1 or 0, because readInt() > 0 in the constructor decodes
        // it.
        dest.writeInt(countOnly ? 1 : 0);
    }

    // CREATOR Class used to rebuild ListReceivedActivitiesRequest from Parcel
    public static final Parcelable.Creator<ListReceivedActivitiesRequest> CREATOR = new ListReceivedActivitiesRequestCreator();

    // Extra build constructor for CREATOR
    protected ListReceivedActivitiesRequest(Parcel in) {
        super(in);
        userId = in.readString();
        sinceTimestamp = in.readLong();
        countOnly = in.readInt() > 0;
    }

    // Rethrows any exception, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
