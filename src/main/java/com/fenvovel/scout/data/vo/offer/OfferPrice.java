/*
 * Holds an offer's price as two strings and writes them to JSON and to a Parcel.
 */
package com.fenvovel.scout.data.vo.offer;

import android.os.Parcel;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferPrice implements JsonPacket {
    /**
     * Defaults stay in place until overwritten, so a fresh price is "0.00" with "$" as its code.
     */
    public String value = "0.00";
    public String isoCode = "$";

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("value", value);
        json.put("iso_code", isoCode);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // value is written before isoCode, so anything reading this Parcel must read in the same
        // order.
        dest.writeString(value);
        dest.writeString(isoCode);
    }
}
