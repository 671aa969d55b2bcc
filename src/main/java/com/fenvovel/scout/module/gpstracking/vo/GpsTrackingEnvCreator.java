/*
 * A Parcelable creator that rebuilds a GpsTrackingEnv through its Parcel constructor and allocates
 * typed GpsTrackingEnv arrays of the requested size.
 */
package com.fenvovel.scout.module.gpstracking.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class GpsTrackingEnvCreator
        implements Parcelable.Creator {
    GpsTrackingEnvCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new GpsTrackingEnv(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GpsTrackingEnv[size];
    }
}
