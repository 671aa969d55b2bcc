/*
 * Groups a segment's road names into three lists of RoadName: official names, route numbers and
 * alternate names. fromJsonPacket and toJsonPacket use two shared helpers, each of which maps one
 * JSON key to one list. The Parcel methods write and read the lists in the order official,
 * alternate, route number, and toString prints the JSON form.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SegementRoadName implements JsonPacket {
    /**
     * All three lists start empty, so the Parcel constructor and readNameList can append into them
     * directly.
     */
    public ArrayList<RoadName> officialNames = new ArrayList<RoadName>();
    public ArrayList<RoadName> routeNumbers = new ArrayList<RoadName>();
    public ArrayList<RoadName> alternateNames = new ArrayList<RoadName>();


    public SegementRoadName() {
    }

    /**
     * Each key is read on its own, and any of them may be absent.
     */
    public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
        readNameList(jsonObject, "official_name", this.officialNames);
        readNameList(jsonObject, "alternate_name", this.alternateNames);
        readNameList(jsonObject, "route_number", this.routeNumbers);
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        // The size check here and the isEmpty check in writeNameList both skip empty lists, so an
        // empty list writes no key; a null list is skipped before the helper could dereference it.
        if (this.officialNames != null && this.officialNames.size() > 0) {
            writeNameList(jsonObject, "official_name", this.officialNames);
        }
        if (this.alternateNames != null && this.alternateNames.size() > 0) {
            writeNameList(jsonObject, "alternate_name", this.alternateNames);
        }
        if (this.routeNumbers != null && this.routeNumbers.size() > 0) {
            writeNameList(jsonObject, "route_number", this.routeNumbers);
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        String s;
        try {
            s = toJsonPacket().toString();
        } catch (JSONException e) {
            // If building the JSON fails, Object's default string is used instead.
            s = super.toString();
        }
        return s;
    }

    /**
     * Appends to the given list instead of replacing it, so parsing into a non-empty object adds
     * to the old names; each array element must be a JSON object.
     */
    private static void readNameList(JSONObject jsonObject, String key, ArrayList<RoadName> list) throws JSONException {
        if (jsonObject.has(key)) {
            final JSONArray jsonArray = jsonObject.getJSONArray(key);
            for (int i = 0; i < jsonArray.length(); ++i) {
                final RoadName name = new RoadName();
                name.fromJsonPacket(jsonArray.getJSONObject(i));
                list.add(name);
            }
        }
    }

    /**
     * Writes the key only when the list has elements; for example, two names give an array of two
     * RoadName packets.
     */
    private static void writeNameList(JSONObject jsonObject, String key, ArrayList<RoadName> list) throws JSONException {
        if (!list.isEmpty()) {
            final JSONArray jsonArray = new JSONArray();
            for (RoadName roadName : list) {
                jsonArray.put(roadName.toJsonPacket());
            }
            jsonObject.put(key, jsonArray);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is official, alternate, then route numbers, which is not the declaration
        // order; the Parcel constructor must read in this same order.
        dest.writeTypedList(this.officialNames);
        dest.writeTypedList(this.alternateNames);
        dest.writeTypedList(this.routeNumbers);
    }

    protected SegementRoadName(Parcel in) {
        in.readTypedList(this.officialNames, com.fenvovel.map.vo.RoadName.CREATOR);
        in.readTypedList(this.alternateNames, com.fenvovel.map.vo.RoadName.CREATOR);
        in.readTypedList(this.routeNumbers, com.fenvovel.map.vo.RoadName.CREATOR);
    }

    public static final Parcelable.Creator<SegementRoadName> CREATOR = new Parcelable.Creator<SegementRoadName>() {
        @Override
        public SegementRoadName createFromParcel(Parcel source) {
            return new SegementRoadName(source);
        }

        @Override
        public SegementRoadName[] newArray(int size) {
            return new SegementRoadName[size];
        }
    };
}
