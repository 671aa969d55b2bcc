/*
 * Request naming the trips to list by key. The keys go into a "trip_keys" JSON array only when
 * there is at least one. The Parcel form is the base request fields followed by the key string
 * list.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListTripRequest extends BaseUserRequest {
    /**
     * Starts empty, so a fresh request sends no "trip_keys" field.
     */
    private List<String> tripKeys = new ArrayList<String>();

    /**
     * parameterless constructor
     */
    public ListTripRequest() {
        super();
    }

    @Override
    @SneakyThrows
    public JSONObject toJsonPacket() {
        JSONObject o = super.toJsonPacket();

        // Null and empty lists both leave "trip_keys" out of the packet.
        if (tripKeys != null && !tripKeys.isEmpty()) {
            JSONArray tripKeysJsonArray = new JSONArray();

            for (String key : tripKeys) {
                tripKeysJsonArray.put(key);
            }

            o.put("trip_keys", tripKeysJsonArray);
        }

        return o;
    }

    /**
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeStringList(tripKeys);
    }

    public static final Parcelable.Creator<ListTripRequest> CREATOR = new ListTripRequestCreator();

    protected ListTripRequest(Parcel in) {
        super(in);
        // The list exists here because field initializers run right after super(in); the keys are
        // added to it in parcel order.
        in.readStringList(tripKeys);
    }

}
