/*
 * Parcelable.Creator that rebuilds a FacetLocal from its Parcel constructor and allocates
 * FacetLocal arrays for unparcelling.
 */
package com.fenvovel.scout.service.module.entity.vo.v4;

import android.os.Parcel;
import android.os.Parcelable;

final class FacetLocalCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new FacetLocal(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FacetLocal[size];
    }
}
