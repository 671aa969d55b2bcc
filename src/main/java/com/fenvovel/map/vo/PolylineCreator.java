/*
 * Builds Polyline objects and typed arrays of them when Android unparcels that type, passing
 * reading to Polyline's Parcel constructor.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class PolylineCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new Polyline(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Polyline[size];
    }
}
