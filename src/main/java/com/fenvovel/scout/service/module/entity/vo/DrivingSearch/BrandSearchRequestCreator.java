/*
 * Parcelable.Creator that rebuilds a BrandSearchRequest through its Parcel constructor and
 * allocates BrandSearchRequest arrays of the requested size for bulk reads.
 */
package com.fenvovel.scout.service.module.entity.vo.DrivingSearch;

import android.os.Parcel;
import android.os.Parcelable;

final class BrandSearchRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel in) {
        return new BrandSearchRequest(in);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new BrandSearchRequest[size];
    }

}
