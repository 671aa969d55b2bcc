/*
 * Builds the request that posts a list of GeoNote objects, as a JSON packet or through an Android
 * Parcel. toJsonPacket starts from the base request's packet and adds a "geonotes" array. The
 * Parcel path carries only the list, and writeToParcel and the Parcel constructor stay in step.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceRequest;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostGeoNoteRequest extends BaseServiceRequest {

    private ArrayList<GeoNote> geoNotes;

    @Override
    public JSONObject toJsonPacket() {
        try {
            final JSONObject jsonObject = super.toJsonPacket();
            // A null or empty list leaves out the "geonotes" key, so no empty array is sent.
            if (geoNotes != null && !geoNotes.isEmpty()) {
                final JSONArray jsonArray = new JSONArray();
                Iterator iterator = geoNotes.iterator();
                while (iterator.hasNext()) {
                    jsonArray.put(((GeoNote) iterator.next()).toJsonPacket());
                }
                jsonObject.put("geonotes", jsonArray);
            }
            return jsonObject;
        } catch (Throwable throwable) {
            // A JSONException from put is rethrown unchecked, so this override needs no throws
            // clause.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the note list is written and the base request's state is not, which matches the
        // Parcel constructor skipping super(in).
        dest.writeTypedList(this.geoNotes);
    }

    public PostGeoNoteRequest() {
    }

    protected PostGeoNoteRequest(Parcel in) {
        // A new list is always created here, so geoNotes is never null after unparceling, even
        // when null was written.
        this.geoNotes = new ArrayList<GeoNote>();
        in.readTypedList(this.geoNotes, GeoNote.CREATOR);
    }

    public static final Parcelable.Creator<PostGeoNoteRequest> CREATOR = new Parcelable.Creator<PostGeoNoteRequest>() {
        @Override
        public PostGeoNoteRequest createFromParcel(Parcel source) {
            return new PostGeoNoteRequest(source);
        }

        @Override
        public PostGeoNoteRequest[] newArray(int size) {
            return new PostGeoNoteRequest[size];
        }
    };

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased T throws the original throwable unchanged; the declared return
        // type lets callers write throw sneakyThrow(t) so the compiler sees the branch end.
        throw (T) thrown;
    }
}
