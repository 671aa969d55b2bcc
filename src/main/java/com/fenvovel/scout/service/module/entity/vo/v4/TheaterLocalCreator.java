/*
 * Parcelable.Creator that restores a TheaterLocal through its Parcel constructor and allocates
 * TheaterLocal arrays for unparcelling.
 */
package com.fenvovel.scout.service.module.entity.vo.v4;

import android.os.Parcel;
import android.os.Parcelable;

final class TheaterLocalCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new TheaterLocal(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TheaterLocal[size];
    }
}
