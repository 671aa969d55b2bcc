/*
 * Parcelable.Creator that restores an OpenHoursLocal from its Parcel constructor and allocates
 * typed OpenHoursLocal arrays for unparcelling.
 */
package com.fenvovel.scout.service.module.entity.vo.v4;

import android.os.Parcel;
import android.os.Parcelable;

final class OpenHoursLocalCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new OpenHoursLocal(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new OpenHoursLocal[size];
    }
}
