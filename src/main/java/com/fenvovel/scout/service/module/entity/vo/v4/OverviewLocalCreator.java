/*
 * Parcelable.Creator that restores an OverviewLocal from its Parcel constructor and allocates
 * OverviewLocal arrays for unparcelling.
 */
package com.fenvovel.scout.service.module.entity.vo.v4;

import android.os.Parcel;
import android.os.Parcelable;

final class OverviewLocalCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new OverviewLocal(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new OverviewLocal[size];
    }
}
