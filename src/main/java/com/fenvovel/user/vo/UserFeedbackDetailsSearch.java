/*
 * Holds five optional search strings and an optional LatLon location, and writes them to JSON and
 * to a parcel, with no JSON reader. toJsonPacket includes only non-null fields and nests the
 * location as its own packet, and toString returns that JSON text. The parcel form writes the five
 * strings and then the location, and the constructor must read them back in that same order.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;
import com.fenvovel.foundation.vo.LatLon;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFeedbackDetailsSearch implements JsonPacket {

    /**
     * JSON key names, one per field, used only by toJsonPacket.
     */
    private static String searchStringKey = "search_string";

    private static String searchCategoryKey = "search_category";

    private static String searchIdKey = "search_id";

    private static String pageIndexKey = "page_index";

    private static String additionalInfoKey = "additional_info";

    private static String searchLocationKey = "search_location";

    private String searchString;
    private String searchCategory;
    private String searchId;
    /**
     * The page index is kept and sent as a string, not a number.
     */
    private String pageIndex;
    private String additionalInfo;
    private LatLon searchLocation;

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();

        if (searchString != null) {
            json.put(searchStringKey, searchString);
        }

        if (searchCategory != null) {
            json.put(searchCategoryKey, searchCategory);
        }

        if (searchId != null) {
            json.put(searchIdKey, searchId);
        }

        if (pageIndex != null) {
            json.put(pageIndexKey, pageIndex);
        }

        if (additionalInfo != null) {
            json.put(additionalInfoKey, additionalInfo);
        }

        if (searchLocation != null) {
            // The location is nested as the object returned by its own toJsonPacket, not flattened
            // into this packet.
            json.put(searchLocationKey, searchLocation.toJsonPacket());
        }

        return json;
    }

    @Override
    public String toString() {
        try {
            return toJsonPacket().toString();
        } catch (JSONException e) {
        }

        // Reached only if building the JSON throws.
        return super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(searchString);
        parcel.writeString(searchCategory);
        parcel.writeString(searchId);
        parcel.writeString(pageIndex);
        parcel.writeString(additionalInfo);
        // writeParcelable permits a null location, which the constructor reads back as null using
        // the LatLon class loader.
        parcel.writeParcelable(searchLocation, i);

    }

    protected UserFeedbackDetailsSearch(Parcel parcel) {
        searchString = parcel.readString();
        searchCategory = parcel.readString();
        searchId = parcel.readString();
        pageIndex = parcel.readString();
        additionalInfo = parcel.readString();
        searchLocation = parcel.readParcelable(LatLon.class.getClassLoader());
    }

    public UserFeedbackDetailsSearch() {

    }

    public static final Parcelable.Creator<UserFeedbackDetailsSearch> CREATOR = new UserFeedbackDetailsSearchCreator();
}
