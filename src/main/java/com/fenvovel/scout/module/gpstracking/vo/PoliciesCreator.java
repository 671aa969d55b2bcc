package com.fenvovel.scout.module.gpstracking.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcelable creator that rebuilds Policies through its Parcel constructor and allocates typed
 * Policies arrays of the requested size.
 */
final class PoliciesCreator
        implements Parcelable.Creator {
    PoliciesCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Policies(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Policies[size];
    }
}
