/*
 * Turns a note and its optional point and line into JSON for posting and back again, and also
 * moves them through a Parcel; GeoPoint and GeoLine encode their own parts. A note may have a
 * point, a line, both or neither. toJsonPacket leaves out a null part, and fromJsonPacket builds
 * only the parts that are present.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user's note on the map, placed at a point or along a line, as posted to the geo note feedback
 * service.
 */
public class GeoNote implements JsonPacket {
    public String id;
    public String note;
    public GeoPoint point;
    public GeoLine line;

    public GeoNote() {
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        // A null id or note drops that key, since org.json removes a key put with null.
        json.put("id", id);
        json.put("note", note);
        if (point != null) {
            json.put("point", point.toJsonPacket());
        }
        if (line != null) {
            json.put("line", line.toJsonPacket());
        }
        return json;
    }

    public final void fromJsonPacket(JSONObject json) throws JSONException {
        // Keys missing from the JSON leave id and note null, while point and line keep whatever
        // they held before.
        id = json.has("id") ? json.getString("id") : null;
        note = json.has("note") ? json.getString("note") : null;
        if (json.has("point")) {
            point = new GeoPoint();
            point.fromJsonPacket(json.getJSONObject("point"));
        }
        if (json.has("line")) {
            line = new GeoLine();
            line.fromJsonPacket(json.getJSONObject("line"));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(note);
        // point and line may be null; writeParcelable records a null, and the constructor reads it
        // back as null.
        dest.writeParcelable(point, flags);
        dest.writeParcelable(line, flags);
    }

    protected GeoNote(Parcel in) {
        id = in.readString();
        note = in.readString();
        point = in.readParcelable(GeoPoint.class.getClassLoader());
        line = in.readParcelable(GeoLine.class.getClassLoader());
    }

    public static final Parcelable.Creator<GeoNote> CREATOR = new GeoNoteCreator();
}
