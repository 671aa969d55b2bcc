/*
 * Holds the server's reply to a geo-note post: the base response plus an optional list of GeoNote
 * objects. fromJsonPacket reads the base fields and then the "geonotes" array, and toJsonPacket
 * writes them back the same way. writeToParcel writes the base state and then the list, and the
 * Parcel constructor reads them in that order.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostGeoNoteResponse extends BaseServiceResponse {

    private ArrayList<GeoNote> geoNotes;

    @Override
    public final void fromJsonPacket(final JSONObject object) throws JSONException {
        super.fromJsonPacket(object);
        // Without the key, geoNotes keeps its prior value, null on a new object; with it, a new
        // list replaces any earlier one.
        if (object.has("geonotes")) {
            final JSONArray array = object.getJSONArray("geonotes");
            this.geoNotes = new ArrayList<GeoNote>();
            for (int index = 0; index < array.length(); ++index) {
                final GeoNote geoNote = new GeoNote();
                // Each element must be a JSON object; otherwise getJSONObject throws JSONException
                // and the whole parse stops.
                geoNote.fromJsonPacket(array.getJSONObject(index));
                this.geoNotes.add(geoNote);
            }
        }
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        final JSONObject jsonObject = super.toJsonPacket();
        // An empty list writes no key, so after a JSON round trip into a new object an empty list
        // comes back as null.
        if (geoNotes != null && !geoNotes.isEmpty()) {
            final JSONArray jsonArray = new JSONArray();
            Iterator iterator = geoNotes.iterator();
            while (iterator.hasNext()) {
                jsonArray.put(((GeoNote) iterator.next()).toJsonPacket());
            }
            jsonObject.put("geonotes", jsonArray);
        }
        return jsonObject;
    }

    public PostGeoNoteResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.geoNotes);
    }

    protected PostGeoNoteResponse(Parcel in) {
        super(in);
        // Filled in place by readTypedList, so the field is non-null after unparceling.
        this.geoNotes = new ArrayList<GeoNote>();
        in.readTypedList(this.geoNotes, GeoNote.CREATOR);
    }

    public static final Parcelable.Creator<PostGeoNoteResponse> CREATOR = new Parcelable.Creator<PostGeoNoteResponse>() {
        @Override
        public PostGeoNoteResponse createFromParcel(Parcel source) {
            return new PostGeoNoteResponse(source);
        }

        @Override
        public PostGeoNoteResponse[] newArray(int size) {
            return new PostGeoNoteResponse[size];
        }
    };
}
