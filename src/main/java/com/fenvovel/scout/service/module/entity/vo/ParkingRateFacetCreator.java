package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ParkingRateFacet from a Parcel through its protected constructor and allocates typed
 * arrays; ParkingRateFacet.CREATOR holds an instance of this class.
 */
final class ParkingRateFacetCreator implements Parcelable.Creator {

    ParkingRateFacetCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        return new ParkingRateFacet(parcel);
    }

    public final Object[] newArray(int i) {
        return new ParkingRateFacet[i];
    }
}
