package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unparcels UnmarkRequest objects via the UnmarkRequest(Parcel) constructor and supplies
 * UnmarkRequest arrays of length i, initially null.
 */
final class UnmarkRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new UnmarkRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new UnmarkRequest[i];
    }
}
