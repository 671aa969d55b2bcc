/*
 * Builds PointFeature objects and typed arrays of them when Android unparcels that type, passing
 * reading to PointFeature's Parcel constructor.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class PointFeatureCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new PointFeature(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PointFeature[size];
    }
}
