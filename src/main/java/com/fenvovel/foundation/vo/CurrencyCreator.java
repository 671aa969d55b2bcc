/*
 * Parcelable factory for Currency: reading is delegated to Currency's Parcel constructor, and
 * newArray returns a null-filled array.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class CurrencyCreator implements Parcelable.Creator<Currency> {
    @Override
    public final Currency createFromParcel(Parcel source) {
        return new Currency(source);
    }

    @Override
    public final Currency[] newArray(int size) {
        return new Currency[size];
    }
}
