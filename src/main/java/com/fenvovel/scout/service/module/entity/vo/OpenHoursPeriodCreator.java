package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds OpenHoursPeriod from a Parcel through its protected constructor and allocates typed
 * arrays; OpenHoursPeriod.CREATOR holds an instance of this class.
 */
final class OpenHoursPeriodCreator implements Parcelable.Creator {

    OpenHoursPeriodCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        return new OpenHoursPeriod(parcel);
    }

    public final Object[] newArray(int i) {
        return new OpenHoursPeriod[i];
    }
}
