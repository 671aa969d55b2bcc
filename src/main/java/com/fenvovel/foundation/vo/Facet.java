/*
 * Holds a facet's type and data string and converts them to and from a JSON object and an Android
 * Parcel, with toString reusing the JSON form. In JSON, facetData travels under the key
 * facet_data.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Facet implements JsonPacket {

    //region Constants

    public static final Parcelable.Creator<Facet> CREATOR = new FacetCreator();

    //endregion

    //region Fields

    public String type;

    public String facetData;

    //endregion

    //region Constructor

    public Facet() {

        // Leave Empty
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
        JSONObject facetJson = new JSONObject();

        // A null field removes its key from the packet.
        facetJson.put("type", this.type);
        facetJson.put("facet_data", this.facetData);

        return facetJson;
    }

    public final void fromJsonPacket(JSONObject packet) throws JSONException {
        // Both keys are required: getString throws JSONException when one is missing, and since
        // type is assigned first, a missing facet_data leaves the new type beside the old
        // facetData.
        this.type = packet.getString("type");
        this.facetData = packet.getString("facet_data");
    }

    //endregion

    //region Parcelable Implementation

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order, type then facetData, must match the Parcel constructor.
        dest.writeString(this.type);
        dest.writeString(this.facetData);
    }

    protected Facet(Parcel in) {
        this.type = in.readString();
        this.facetData = in.readString();
    }

    //endregion
}
