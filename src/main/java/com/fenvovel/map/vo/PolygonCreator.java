/*
 * Builds Polygon objects and typed arrays of them when Android unparcels that type, passing
 * reading to Polygon's Parcel constructor.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class PolygonCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new Polygon(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Polygon[size];
    }
}
