/*
 * Holds the trips returned by a listing call, converting them between JSON and Parcel form.
 * fromJsonPacket first empties the list and then decodes each element of the "trips" array through
 * Trip, so parsing again replaces earlier results. toJsonPacket writes "trips" only for a
 * non-empty list. The Parcel form adds a typed list restored through Trip.CREATOR after the base
 * fields.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListTripResponse extends BaseServiceResponse {
    private List<Trip> trips = new ArrayList<Trip>();

    /**
     * parameterless constructor
     */
    public ListTripResponse() {
        super();
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject o = super.toJsonPacket();

        // With no trips the key is left out, which fromJsonPacket reads back as an empty list.
        if (trips != null && !trips.isEmpty()) {
            JSONArray tripJsonArray = new JSONArray();
            for (Trip trip : trips) {
                tripJsonArray.put(trip.toJsonPacket());
            }

            o.put("trips", tripJsonArray);
        }

        return o;
    }

    /**
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeTypedList(trips);
    }

    public static final Parcelable.Creator<ListTripResponse> CREATOR = new ListTripResponseCreator();

    protected ListTripResponse(Parcel in) {
        super(in);
        // Must follow super(in) so the base fields are consumed before the typed list.
        in.readTypedList(trips, Trip.CREATOR);
    }

    @Override
    public final void fromJsonPacket(JSONObject o) throws JSONException {
        super.fromJsonPacket(o);
        // Clearing here means a packet without "trips" leaves the response with no trips rather
        // than stale ones.
        if (trips == null) {
            trips = new ArrayList<Trip>();
        } else {
            trips.clear();
        }
        if (o.has("trips")) {
            JSONArray array = o.getJSONArray("trips");
            for (int i = 0; i < array.length(); i++) {
                JSONObject jo = array.getJSONObject(i);
                Trip trip = new Trip();
                trip.fromJsonPacket(jo);
                trips.add(trip);
            }
        }
    }
}
