package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unparcels Trip objects via the Trip(Parcel) constructor and supplies Trip arrays of length i,
 * initially all null.
 */
final class TripCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new Trip(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new Trip[i];
    }
}
