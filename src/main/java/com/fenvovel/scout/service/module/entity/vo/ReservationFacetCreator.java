package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ReservationFacet from a Parcel through its protected constructor and allocates typed
 * arrays; ReservationFacet.CREATOR holds an instance of this class.
 */
final class ReservationFacetCreator implements Parcelable.Creator {

    ReservationFacetCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        return new ReservationFacet(parcel);
    }

    public final Object[] newArray(int i) {
        return new ReservationFacet[i];
    }
}
