/*
 * Parcelable.Creator that rebuilds an EdgeLocal through its Parcel constructor and allocates
 * EdgeLocal arrays for unparcelling.
 */
package com.fenvovel.scout.service.module.entity.vo.v4;

import android.os.Parcel;
import android.os.Parcelable;

final class EdgeLocalCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new EdgeLocal(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new EdgeLocal[size];
    }
}
