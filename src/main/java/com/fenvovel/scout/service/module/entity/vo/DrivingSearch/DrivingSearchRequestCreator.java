/*
 * Parcelable.Creator that rebuilds a DrivingSearchRequest through its Parcel constructor and
 * allocates DrivingSearchRequest arrays of the requested size for bulk reads.
 */
package com.fenvovel.scout.service.module.entity.vo.DrivingSearch;

import android.os.Parcel;
import android.os.Parcelable;

final class DrivingSearchRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel in) {
        return new DrivingSearchRequest(in);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new DrivingSearchRequest[size];
    }

}
