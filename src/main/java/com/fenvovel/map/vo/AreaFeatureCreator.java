/*
 * Builds AreaFeature objects and typed arrays of them when Android unparcels that type, passing
 * reading to AreaFeature's Parcel constructor.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class AreaFeatureCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new AreaFeature(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AreaFeature[size];
    }
}
