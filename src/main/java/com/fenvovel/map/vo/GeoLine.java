/*
 * Converts a line's point list to and from JSON and a Parcel, and leaves each point's own encoding
 * to GeoPoint. The JSON form is an object with a "points" array of point objects, and the Parcel
 * form is a typed list of GeoPoint.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The points of a line that a geo note marks.
 */
public class GeoLine implements JsonPacket {
    public ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();

    public GeoLine() {
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jarr = new JSONArray();
        for (GeoPoint p : points) {
            jarr.put(p.toJsonPacket());
        }
        // The key is always written, so an empty line gives an empty array rather than no key.
        json.put("points", jarr);
        return json;
    }

    public final void fromJsonPacket(JSONObject json) throws JSONException {
        // optJSONArray returns null for a missing or non-array "points", and the loop test turns
        // that into no points. Points are appended, so reading twice into one GeoLine doubles
        // them.
        JSONArray jarr = json.optJSONArray("points");
        for (int i = 0; jarr != null && i < jarr.length(); i++) {
            GeoPoint p = new GeoPoint();
            p.fromJsonPacket(jarr.getJSONObject(i));
            points.add(p);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(points);
    }

    protected GeoLine(Parcel in) {
        in.readTypedList(points, GeoPoint.CREATOR);
    }

    public static final Parcelable.Creator<GeoLine> CREATOR = new GeoLineCreator();
}
