/*
 * Holds a single name and string value and converts it to a JSON object, an Android Parcel or a
 * JSON-based string. LogContext spreads a list of these into its log JSON as top-level keys.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class NameValuePair implements JsonPacket {

    //region Constants

    public static final Parcelable.Creator<NameValuePair> CREATOR = new NameValuePairCreator();

    //endregion

    //region Fields

    public String name;

    public String value;

    //endregion

    //region Constructors

    public NameValuePair() {

        // Leave empty
    }

    //endregion

    //region Instance Methods

    @Override
    public String toString() {
        String asString;

        try {

            asString = this.toJsonPacket().toString();
        }
        catch (JSONException exception) {

            asString = super.toString();
        }

        return asString;
    }

    //endregion

    //region JsonPacket Implementation

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject pairJson = new JSONObject();

        // A null name or value leaves its key out of the JSON object.
        pairJson.put("value", this.value);
        pairJson.put("name", this.name);

        return pairJson;
    }

    //endregion

    //region Parcelable Implementation

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // value is written before name; the Parcel constructor reads in this same order, so both
        // must change together.
        dest.writeString(this.value);
        dest.writeString(this.name);
    }

    protected NameValuePair(Parcel in) {
        this.value = in.readString();
        this.name = in.readString();
    }

    //endregion
}
