/*
 * Parcelable.Creator that rebuilds a PeriodLocal through its Parcel constructor and allocates
 * PeriodLocal arrays for unparcelling.
 */
package com.fenvovel.scout.service.module.entity.vo.v4;

import android.os.Parcel;
import android.os.Parcelable;

final class PeriodLocalCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PeriodLocal(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PeriodLocal[size];
    }
}
