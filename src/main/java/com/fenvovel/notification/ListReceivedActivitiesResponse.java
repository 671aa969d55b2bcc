/*
 * Service response holding a list of notification activities and a count, converted to and from
 * JSON and to and from a Parcel. fromJsonPacket builds each Activity and its pull data by setting
 * their package-private fields directly, while toJsonPacket goes back through
 * Activity.toJsonPacket. The Parcel layout is the base response fields, then count, then the typed
 * activity list. The Parcel constructor reads them in that same order, so writeToParcel and the
 * constructor must change together.
 */
package com.fenvovel.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A notification reply to list received activity request consists of an activities and count
 */
public class ListReceivedActivitiesResponse extends BaseServiceResponse {

    /**
     * Activities
     */
    private ArrayList<Activity> activities = new ArrayList<Activity>();

    /**
     * Count
     */
    private int count;

    public ListReceivedActivitiesResponse()
    {
    }

    @Override
    public final void fromJsonPacket(JSONObject json)
            throws JSONException
    {
        // The base class reads its own fields first; the rest of this method adds only the
        // activity list and the count.
        super.fromJsonPacket(json);

        // Without an activities key the current list is left as it is; with one, the list is
        // cleared and refilled, so calling the method twice does not duplicate entries.
        if (json.has("activities"))
        {
            if (activities == null)
            {
                activities = new ArrayList<Activity>();
            }
            else
            {
                activities.clear();
            }

            // getJSONArray and getJSONObject throw JSONException on a value of the wrong type,
            // which stops parsing with only the earlier activities already added.
            JSONArray activityArray = json.getJSONArray("activities");
            for (int i = 0; i < activityArray.length(); i++)
            {
                Activity activity = new Activity();
                JSONObject jobject = activityArray.getJSONObject(i);

                if (jobject.has("activity_id"))
                {
                    activity.activityId = jobject.getString("activity_id");
                }

                // Pull data keys match NotifyPullData.toJsonPacket (type, correlation_id, userId),
                // and each missing key leaves its field null.
                if (jobject.has("pullData"))
                {
                    NotifyPullData dataPull = new NotifyPullData();

                    JSONObject jobject2 = jobject.getJSONObject("pullData");
                    if (jobject2 != null)
                    {
                        // The type text goes through NotifyActivityType.fromString, the same
                        // lookup the NotifyPullData Parcel constructor uses.
                        dataPull.type = jobject2.has("type") ?
                                NotifyActivityType.fromString(jobject2.getString("type")) : null;
                        dataPull.correlationId =
                                jobject2.has("correlation_id") ? jobject2.getString("correlation_id")
                                        : null;
                        dataPull.userId =
                                jobject2.has("userId") ? jobject2.getString("userId") : null;
                    }
                    activity.pullData = dataPull;
                }

                // The timestamp arrives as a string, matching Activity.toJsonPacket's
                // String.valueOf. Long.valueOf throws NumberFormatException, not JSONException, on
                // text such as "abc", and without the key the timestamp stays -1.
                if (jobject.has("created_utc_timestamp"))
                {
                    activity.createdTimestamp =
                            Long.valueOf(jobject.getString("created_utc_timestamp"));
                }

                activities.add(activity);
            }
        }

        // A missing count leaves the previous value, which is 0 on a fresh instance.
        if (json.has("count"))
        {
            count = json.getInt("count");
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
        // count goes before the activity list, the order in which the Parcel constructor reads
        // them back.
        dest.writeInt(count);
        if (activities != null)
        {
            dest.writeTypedList(activities);
        }
    }

    @Override
    public JSONObject toJsonPacket()
            throws JSONException
    {
        JSONObject json = super.toJsonPacket();

        // An empty list leaves out the activities key entirely, so parsing this JSON back keeps
        // whatever list the reader already has; count is always written.
        if (activities != null && !activities.isEmpty())
        {
            JSONArray jarray = new JSONArray();
            for (Activity item : activities)
            {
                jarray.put(item.toJsonPacket());
            }
            json.put("activities", jarray);
        }

        json.put("count", count);

        return json;
    }

    // CREATOR Class used to rebuild ListReceivedActivitiesResponse from Parcel
    public static final Parcelable.Creator<ListReceivedActivitiesResponse> CREATOR = new ListReceivedActivitiesResponseCreator();

    // Extra build constructor for CREATOR
    protected ListReceivedActivitiesResponse(Parcel in) {
        super(in);
        count = in.readInt();
        // Field initializers have already run once super(in) returns, so readTypedList appends
        // into the non-null list created by the field declaration.
        in.readTypedList(activities, Activity.CREATOR);
    }

}
