/*
 * Wraps a list of gas prices, each parcelled through GasPrice's own writeToParcel and rebuilt with
 * GasPrice.CREATOR. The list starts empty so that readTypedList has a list to fill. toJsonPacket
 * always returns an empty object.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONObject;

public class GasPriceFacet implements JsonPacket {
    private ArrayList<GasPrice> gasPrices = new ArrayList<GasPrice>();

    public GasPriceFacet() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public JSONObject toJsonPacket() {
        return new JSONObject();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(gasPrices);
    }

    public static final Parcelable.Creator<GasPriceFacet> CREATOR = new GasPriceFacetCreator();

    protected GasPriceFacet(Parcel in) {
        in.readTypedList(gasPrices, GasPrice.CREATOR);
    }
}
