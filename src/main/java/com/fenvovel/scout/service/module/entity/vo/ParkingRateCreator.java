package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ParkingRate from a Parcel through its protected constructor and allocates typed
 * ParkingRate arrays for the framework.
 */
final class ParkingRateCreator implements Parcelable.Creator {

    ParkingRateCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        return new ParkingRate(parcel);
    }

    public final Object[] newArray(int i) {
        return new ParkingRate[i];
    }
}
