package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds QueryResolution from a Parcel through its protected constructor and allocates typed
 * arrays; QueryResolution.CREATOR holds an instance of this class.
 */
final class QueryResolutionCreator implements Parcelable.Creator {

    QueryResolutionCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        return new QueryResolution(parcel);
    }

    public final Object[] newArray(int i) {
        return new QueryResolution[i];
    }
}
