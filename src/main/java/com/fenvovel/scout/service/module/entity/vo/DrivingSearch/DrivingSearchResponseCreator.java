/*
 * Parcelable.Creator that rebuilds a DrivingSearchResponse through its Parcel constructor and
 * allocates DrivingSearchResponse arrays of the requested size for bulk reads.
 */
package com.fenvovel.scout.service.module.entity.vo.DrivingSearch;

import android.os.Parcel;
import android.os.Parcelable;

final class DrivingSearchResponseCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel in) {
        return new DrivingSearchResponse(in);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new DrivingSearchResponse[size];
    }

}
