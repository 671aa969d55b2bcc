package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unparcels DataFile objects via the DataFile(Parcel) constructor and supplies DataFile arrays of
 * length i, initially all null.
 */
final class DataFileCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new DataFile(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new DataFile[i];
    }
}
