/*
 * Builds Path objects and typed arrays of them when Android unparcels that type, passing reading
 * to Path's Parcel constructor.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class PathCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new Path(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Path[size];
    }
}
