/*
 * Wraps a list of ParkingRate entries and parcels it as one typed list. ParkingRate.writeToParcel
 * writes each element, and ParkingRate.CREATOR rebuilds each one.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * ParkingRateFacet class for parceling and converting to JSON data.
 *
 */
public class ParkingRateFacet implements JsonPacket {

    public static final Parcelable.Creator<ParkingRateFacet> CREATOR = new ParkingRateFacetCreator();

    private ArrayList<ParkingRate> rates = new ArrayList<ParkingRate>();

    public ParkingRateFacet() {
    }

    protected ParkingRateFacet(Parcel in) {
        // Reads into the list created at declaration; if an empty list was written, the field
        // stays an empty list.
        in.readTypedList(rates, ParkingRate.CREATOR);
    }

    public int describeContents() {
        return 0;
    }

    public JSONObject toJsonPacket() {
        return new JSONObject();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(rates);
    }
}
