/*
 * Carries a fuel type, an integer price and a currency across Android parcels, reading them back
 * in write order. The fuel type travels by enum name and is restored with valueOf, so it must be
 * non-null when writing and must name a FuelType constant when reading. toJsonPacket always
 * returns an empty object, so toString shows none of these fields.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.Currency;
import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONObject;

public class GasPrice implements JsonPacket {
    private FuelType fuelType;
    private int price;
    private Currency currency;

    public GasPrice() {
    }

    @Override
    public String toString() {
        return this.toJsonPacket().toString();
    }

    @Override
    public JSONObject toJsonPacket() {
        return new JSONObject();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fuelType.name());
        dest.writeInt(this.price);
        dest.writeParcelable(this.currency, flags);
    }

    public static final Parcelable.Creator<GasPrice> CREATOR = new GasPriceCreator();

    protected GasPrice(Parcel in) {
        this.fuelType = FuelType.valueOf(in.readString());
        this.price = in.readInt();
        this.currency = in.readParcelable(Currency.class.getClassLoader());
    }
}
