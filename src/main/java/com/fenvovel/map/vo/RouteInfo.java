/*
 * Moves a route summary between JSON and a Parcel. The three alias fields are inputs only: nothing
 * here writes them out, so they take effect only once copyAliasesToFields copies them into the
 * plain fields. toJsonPacket writes the plain fields under the alias-style key names, and the
 * Parcel carries only overview, summary and the three plain ints.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A route's overview and summary text, travel time and traffic delay in seconds and length in
 * meters; RouteResponse fills it from "route_info".
 */
public class RouteInfo implements JsonPacket {
    public String overview;
    public String summary;
    public int travelTime;
    public int distance;
    public int trafficDelay;
    /** Aliases of travelTime, distance and trafficDelay; copyAliasesToFields copies them there. */
    public int travelTimeInSecond;
    public int travelDistInMeter;
    public int trafficDelayInSecond;

    public RouteInfo() {
    }

    public final void copyAliasesToFields() {
        // Overwrites the plain fields unconditionally, so aliases left at 0 reset them: a
        // travelTimeInSecond of 0 turns a travelTime of 600 into 0.
        travelTime = travelTimeInSecond;
        distance = travelDistInMeter;
        trafficDelay = trafficDelayInSecond;
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("overview", overview);
        json.put("summary", summary);
        // The keys follow the alias names, not the field names; for example, travelTime goes out
        // as travel_time_in_second.
        json.put("travel_time_in_second", travelTime);
        json.put("travel_dist_in_meter", distance);
        json.put("traffic_delay_in_second", trafficDelay);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(overview);
        dest.writeString(summary);
        dest.writeInt(travelTime);
        dest.writeInt(distance);
        dest.writeInt(trafficDelay);
    }

    protected RouteInfo(Parcel in) {
        overview = in.readString();
        summary = in.readString();
        travelTime = in.readInt();
        distance = in.readInt();
        trafficDelay = in.readInt();
    }

    public static final Parcelable.Creator<RouteInfo> CREATOR = new RouteInfoCreator();
}
