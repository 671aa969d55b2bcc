package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Show from a Parcel through its protected constructor and allocates typed Show arrays
 * for the framework.
 */
final class ShowCreator implements Parcelable.Creator {

    ShowCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        return new Show(parcel);
    }

    public final Object[] newArray(int i) {
        return new Show[i];
    }
}
