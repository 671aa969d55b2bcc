/*
 * Models a street name split into directional parts, a body and a type, plus a formatted form, and
 * converts it to and from JSON and a Parcel. Each direction part is kept in the dirs list. The
 * JSON form uses snake_case for formatted_name, and toString reuses that JSON. writeToParcel and
 * the Parcel constructor share one field order.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Street implements JsonPacket {
    /**
     * Starts empty and is never reassigned, so code reading dirs never sees null; parsing and
     * unparceling fill this same list.
     */
    public ArrayList<String> dirs = new ArrayList<String>();
    public String body;
    public String type;
    public String formattedName;

    public Street() {
    }

    public static void appendDirs(final List<String> list) {
        list.addAll(list);
    }

    @Override
    public String toString() {
        String toString;
        try {
            toString = toJsonPacket().toString();
        } catch (JSONException e) {
            toString = super.toString();
        }
        return toString;
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject result = new JSONObject();
        // Null body, formatted_name or type are dropped from the output, because JSONObject.put
        // removes the key for a null value.
        result.put("body", body);
        result.put("formatted_name", formattedName);
        result.put("type", type);
        // Omitted when empty, so to fromJsonPacket an empty list and a missing key look the same.
        if (!dirs.isEmpty()) {
            result.put("dirs", new JSONArray(dirs));
        }
        return result;
    }

    public final void fromJsonPacket(JSONObject json) throws JSONException {
        // Scalar fields are reset to null when their key is missing.
        body = json.has("body") ? json.getString("body") : null;
        formattedName = json.has("formatted_name") ? json.getString("formatted_name") : null;
        type = json.has("type") ? json.getString("type") : null;

        // Directions are appended to whatever dirs already holds: a Street with [N] that reads
        // dirs [S] ends up with [N, S].
        if (json.has("dirs")) {
            JSONArray array = json.getJSONArray("dirs");
            for (int i = 0; i < array.length(); i++) {
                dirs.add(array.getString(i));
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor.
        dest.writeStringList(this.dirs);
        dest.writeString(this.body);
        dest.writeString(this.type);
        dest.writeString(this.formattedName);
    }

    public static final Parcelable.Creator<Street> CREATOR = new StreetCreator();

    protected Street(Parcel in) {
        // readStringList fills the existing dirs list in place, which is why the list is passed in
        // rather than assigned.
        in.readStringList(this.dirs);
        this.body = in.readString();
        this.type = in.readString();
        this.formattedName = in.readString();
    }

}
