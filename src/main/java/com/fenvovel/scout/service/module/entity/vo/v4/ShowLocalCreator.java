/*
 * Parcelable.Creator that rebuilds a ShowLocal from its Parcel constructor and allocates ShowLocal
 * arrays for unparcelling.
 */
package com.fenvovel.scout.service.module.entity.vo.v4;

import android.os.Parcel;
import android.os.Parcelable;

final class ShowLocalCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ShowLocal(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ShowLocal[size];
    }
}
