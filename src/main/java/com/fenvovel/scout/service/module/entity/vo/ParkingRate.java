/*
 * Holds a labelled parking amount with its Currency. It is parceled as the label, then the int
 * amount, then the Currency as a nested Parcelable, and read back in that order. toString renders
 * the output of toJsonPacket, which is an empty JSON object.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.Currency;
import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ParkingRate class for parceling and converting to JSON data.
 *
 */
public class ParkingRate implements JsonPacket {

    public static final Parcelable.Creator<ParkingRate> CREATOR = new ParkingRateCreator();

    private String label;

    private int amount;

    private Currency currency;

    public ParkingRate() {
    }

    public String toString() {
        try {
            // toJsonPacket() declares no JSONException; this keeps the catch legal
            if (false) {
                throw (JSONException) null;
            }
            return toJsonPacket().toString();
        }
        catch (JSONException e) {
            return super.toString();
        }
    }

    public JSONObject toJsonPacket() {
        return new JSONObject();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeInt(amount);
        // writeParcelable records the Currency's class name ahead of its contents, so a null
        // currency is written as a null marker and read back as null.
        dest.writeParcelable(currency, flags);
    }

    protected ParkingRate(Parcel in) {
        label = in.readString();
        amount = in.readInt();
        // Currency's class loader lets the recorded class name resolve when the Parcel is read.
        currency = in.readParcelable(Currency.class.getClassLoader());
    }

}
