/*
 * Holds a latitude and longitude pair and converts it to and from a JSON object with keys lat and
 * lon and to an Android Parcel. toString reuses the JSON form.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class LatLon implements JsonPacket {

    //region Constants

    public static final Parcelable.Creator<LatLon> CREATOR = new LatLonCreator();

    //endregion

    //region Fields

    public double lat;

    public double lon;

    //endregion

    //region Constructors

    public LatLon() {

        // Do Nothing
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
        JSONObject latLonJson = new JSONObject();

        // A NaN or infinite coordinate makes put throw JSONException, so toString falls back to
        // the default Object string; unset coordinates are written as 0.0.
        latLonJson.put("lat", this.lat);
        latLonJson.put("lon", this.lon);

        return latLonJson;
    }

    public final void fromJsonPacket(JSONObject packet) throws JSONException {
        // Both keys are required; a missing lon throws only after lat has already been replaced.
        this.lat = packet.getDouble("lat");
        this.lon = packet.getDouble("lon");
    }

    //endregion

    //region Parcelable Implementation

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order, lat then lon, must match the Parcel constructor.
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
    }

    protected LatLon(Parcel in) {
        this.lat = in.readDouble();
        this.lon = in.readDouble();
    }

    //endregion
}
