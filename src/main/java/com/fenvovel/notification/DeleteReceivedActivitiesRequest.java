package com.fenvovel.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A notification request to delete received activity consists of an user_id and created_timestamps
 */
public class DeleteReceivedActivitiesRequest extends BaseServiceRequest {

    /**
     * User Id
     */
    String userId = "";

    /**
     * Timestamps
     */
    List<String> createdTimestamps;

    public DeleteReceivedActivitiesRequest()
    {
    }

    @Override
    public JSONObject toJsonPacket() {
        try
        {
            JSONObject json = super.toJsonPacket();
            json.put("user_id", userId);

            JSONArray minJson = new JSONArray();
            // createdTimestamps must be non-null here; a null list throws, and rethrow passes that
            // exception on unwrapped.
            for (String v : createdTimestamps)
            {
                minJson.put(v);
            }
            json.put("created_timestamps", minJson);

            return json;
        }

        catch(Throwable e)
        {
            // This lets checked JSONException escape a method that declares no throws clause.
            throw rethrow(e);
        }
    }

    /* (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The superclass fields are written first, matching super(in) in the parcel constructor.
        super.writeToParcel(dest,
                flags);

        dest.writeString(userId);
        // Read back with createStringArrayList, so an empty list comes back as an empty list, not
        // null.
        dest.writeStringList(createdTimestamps);
    }

    // CREATOR Class used to rebuild DeleteReceivedActivitiesRequest from Parcel
    public static final Parcelable.Creator<DeleteReceivedActivitiesRequest> CREATOR = new DeleteReceivedActivitiesRequestCreator();

    // Extra build constructor for CREATOR
    protected DeleteReceivedActivitiesRequest(Parcel in) {
        super(in);
        userId = in.readString();
        createdTimestamps = in.createStringArrayList();
    }

    // Rethrows any exception, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
