/*
 * Builds Name objects and typed arrays of them when Android unparcels that type, passing reading
 * to Name's Parcel constructor.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class NameCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new Name(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Name[size];
    }
}
