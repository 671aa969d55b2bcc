/*
 * Holds a monetary value and its symbol and renders them as a JSON object, an Android Parcel or a
 * JSON-based string. Both fields are private and only the Parcel constructor assigns them, so a
 * Currency made with the public constructor stays at 0.0 and null.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Currency implements JsonPacket {

    //region Constants

    public static final Parcelable.Creator<Currency> CREATOR = new CurrencyCreator();

    //endregion

    //region Fields

    private double value;

    private String symbol;

    //endregion

    //region Constructors

    public Currency() {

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
        JSONObject currencyJson = new JSONObject();

        // A NaN or infinite value makes put throw JSONException, which toString turns into the
        // default Object string; a null symbol leaves its key out.
        currencyJson.put("value", this.value);
        currencyJson.put("symbol", this.symbol);

        return currencyJson;
    }

    //endregion

    //region Parcelable Implementation

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order, value then symbol, must match the reads in the Parcel constructor.
        dest.writeDouble(this.value);
        dest.writeString(this.symbol);
    }

    protected Currency(Parcel in) {
        this.value = in.readDouble();
        this.symbol = in.readString();
    }

    //endregion
}
