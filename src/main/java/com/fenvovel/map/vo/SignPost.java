/*
 * Holds the text of a road sign: lists of road names, a list of place names and an optional exit
 * label. fromJsonPacket fills these from JSON arrays, and toJsonPacket writes them back under the
 * same keys. writeToParcel and the Parcel constructor carry the same fields through an Android
 * Parcel in one fixed order. toString prints the JSON form.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignPost implements JsonPacket {
    public ArrayList<RoadName> officialNames = new ArrayList<RoadName>();
    /**
     * Unlike officialNames and placeNames, route numbers and alternate names are private, so
     * outside code reaches them only through the JSON and parcel paths.
     */
    private ArrayList<RoadName> routeNumbers = new ArrayList<RoadName>();
    private ArrayList<RoadName> alternateNames = new ArrayList<RoadName>();
    public ArrayList<Name> placeNames = new ArrayList<Name>();
    /**
     * Stays null when the sign has no exit label, and both serializers accept that null.
     */
    public Name exitLabel;

    public SignPost() {
    }

    /**
     * Appends to the existing lists instead of replacing them, so parsing twice into one object
     * doubles every entry. An absent key leaves its list or exitLabel untouched. A key whose value
     * has the wrong shape, such as a non-array, throws JSONException, and any lists filled before
     * that point keep their new entries.
     */
    public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("official_name")) {
            JSONArray jsonArray = jsonObject.getJSONArray("official_name");
            for (int i = 0; i < jsonArray.length(); i++) {
                RoadName roadName = new RoadName();
                roadName.fromJsonPacket(jsonArray.getJSONObject(i));
                this.officialNames.add(roadName);
            }
        }

        if (jsonObject.has("route_number")) {
            JSONArray jsonArray = jsonObject.getJSONArray("route_number");
            for (int i = 0; i < jsonArray.length(); i++) {
                RoadName routeNumber = new RoadName();
                routeNumber.fromJsonPacket(jsonArray.getJSONObject(i));
                this.routeNumbers.add(routeNumber);
            }
        }

        if (jsonObject.has("alternate_name")) {
            JSONArray jsonArray = jsonObject.getJSONArray("alternate_name");
            for (int i = 0; i < jsonArray.length(); i++) {
                RoadName alternateName = new RoadName();
                alternateName.fromJsonPacket(jsonArray.getJSONObject(i));
                this.alternateNames.add(alternateName);
            }
        }

        if (jsonObject.has("place_name")) {
            JSONArray jsonArray = jsonObject.getJSONArray("place_name");
            for (int i = 0; i < jsonArray.length(); i++) {
                Name placeName = new Name();
                placeName.fromJsonPacket(jsonArray.getJSONObject(i));
                this.placeNames.add(placeName);
            }
        }

        if (jsonObject.has("exit_label")) {
            this.exitLabel = new Name();
            this.exitLabel.fromJsonPacket(jsonObject.getJSONObject("exit_label"));
        }
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject requestObject = new JSONObject();

        if (!this.officialNames.isEmpty()) {
            JSONArray officialNameArray = new JSONArray();
            for (RoadName officialName : this.officialNames) {
                officialNameArray.put(officialName.toJsonPacket());
            }

            requestObject.put("official_name", officialNameArray);
        }

        if (!this.routeNumbers.isEmpty()) {
            JSONArray RoadNameArray = new JSONArray();
            for (RoadName roadName : this.routeNumbers) {
                RoadNameArray.put(roadName.toJsonPacket());
            }

            requestObject.put("route_number", RoadNameArray);
        }

        if (!this.alternateNames.isEmpty()) {
            JSONArray alternateNameArray = new JSONArray();
            for (RoadName alternateName : this.alternateNames) {
                alternateNameArray.put(alternateName.toJsonPacket());
            }

            requestObject.put("alternate_name", alternateNameArray);
        }

        if (!this.placeNames.isEmpty()) {
            JSONArray placeNameArray = new JSONArray();
            for (Name placeName : this.placeNames) {
                placeNameArray.put(placeName.toJsonPacket());
            }

            requestObject.put("place_name", placeNameArray);
        }

        if (this.exitLabel != null) {
            requestObject.put("exit_label", this.exitLabel.toJsonPacket());
        }

        return requestObject;
    }

    @Override
    public String toString() {
        String result;
        // Falls back to Object.toString if any nested element fails to serialize.
        try {
            result = this.toJsonPacket().toString();
        } catch (JSONException e) {
            result = super.toString();
        }

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly; the stream carries no field
        // names, so reordering one side misreads every later value.
        dest.writeTypedList(this.officialNames);
        dest.writeTypedList(this.routeNumbers);
        dest.writeTypedList(this.alternateNames);
        dest.writeTypedList(this.placeNames);
        // writeParcelable records the object's class name, or a null marker, which is why the
        // reader passes a class loader instead of a creator.
        dest.writeParcelable(this.exitLabel, flags);
    }

    protected SignPost(Parcel in) {
        // readTypedList fills the list built by the field initializer, which has already run
        // before this constructor body.
        in.readTypedList(this.officialNames, RoadName.CREATOR);
        in.readTypedList(this.routeNumbers, RoadName.CREATOR);
        in.readTypedList(this.alternateNames, RoadName.CREATOR);
        in.readTypedList(this.placeNames, Name.CREATOR);
        this.exitLabel = in.readParcelable(Name.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name when it rebuilds a SignPost from a Parcel.
     */
    public static final Parcelable.Creator<SignPost> CREATOR = new SignPostCreator();
}
