/*
 * Stores latitude and longitude as doubles. They go to JSON under "lat" and "lon", and to a Parcel
 * as two doubles with lat first.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A point of a geo note, in degrees.
 */
public class GeoPoint implements JsonPacket {
    public double lat;
    public double lon;

    public GeoPoint() {
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("lat", lat);
        json.put("lon", lon);
        return json;
    }

    public final void fromJsonPacket(JSONObject json) {
        // A missing or non-numeric value reads as 0, so a point without coordinates lands at 0, 0
        // instead of failing.
        lat = json.optDouble("lat", 0);
        lon = json.optDouble("lon", 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lon);
    }

    protected GeoPoint(Parcel in) {
        lat = in.readDouble();
        lon = in.readDouble();
    }

    public static final Parcelable.Creator<GeoPoint> CREATOR = new GeoPointCreator();
}
