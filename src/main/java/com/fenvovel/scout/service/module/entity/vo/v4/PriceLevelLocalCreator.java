/*
 * Parcelable.Creator that restores a PriceLevelLocal through its Parcel constructor and allocates
 * typed PriceLevelLocal arrays for unparcelling.
 */
package com.fenvovel.scout.service.module.entity.vo.v4;

import android.os.Parcel;
import android.os.Parcelable;

final class PriceLevelLocalCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PriceLevelLocal(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PriceLevelLocal[size];
    }
}
