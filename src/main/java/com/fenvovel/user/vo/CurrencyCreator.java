package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unparcels Currency objects via the Currency(Parcel) constructor and supplies Currency arrays of
 * length i, initially all null.
 */
final class CurrencyCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new Currency(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new Currency[i];
    }
}
