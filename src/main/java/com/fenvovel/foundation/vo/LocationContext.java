package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Position with heading and speed.
 */
public class LocationContext implements JsonPacket {

    //region Constants

    public static final Parcelable.Creator<LocationContext> CREATOR = new LocationContextCreator();

    //endregion

    //region Fields

    public LatLon position;

    public double heading;

    public double speed;

    /**
     * Aliases of position, heading;
     * copyAliasesToFields copies them there.
     */
    public LatLon latLon;
    public double bearing;

    public final void copyAliasesToFields() {
        this.position = this.latLon;
        this.heading = this.bearing;
    }

    //endregion

    //region Constructors

    public LocationContext() {

        // Do Nothing
    }

    //endregion

    //region Instance Methods

    @Override
    public String toString() {
        // Falls back to the default Object string when position is unset or JSON building fails.
        String asString;

        try {

            asString = this.position == null ? super.toString() : this.toJsonPacket().toString();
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
        JSONObject contextJson = new JSONObject();

        // position must be set; a null position throws NullPointerException here, so toString
        // does not call this without one.
        contextJson.put("position", this.position.toJsonPacket());
        contextJson.put("heading", this.heading);
        contextJson.put("speed", this.speed);

        return contextJson;
    }

    //endregion

    //region Parcelable Implementation

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null position is allowed in the Parcel and reads back as null.
        dest.writeParcelable(this.position, flags);
        dest.writeDouble(this.heading);
        dest.writeDouble(this.speed);
    }

    protected LocationContext (Parcel in) {
        this.position = in.readParcelable(LatLon.class.getClassLoader());
        this.heading = in.readDouble();
        this.speed = in.readDouble();
    }

    //endregion
}
