/*
 * A Parcelable creator, used as GpsTrackingState's CREATOR, that rebuilds the state through its
 * Parcel constructor and allocates typed GpsTrackingState arrays.
 */
package com.fenvovel.scout.module.gpstracking.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class GpsTrackingStateCreator
        implements Parcelable.Creator {
    GpsTrackingStateCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new GpsTrackingState(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GpsTrackingState[size];
    }
}
