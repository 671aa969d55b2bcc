package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unparcels UnmarkResponse objects via the UnmarkResponse(Parcel) constructor and supplies
 * UnmarkResponse arrays of length i, with null slots.
 */
final class UnmarkResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new UnmarkResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new UnmarkResponse[i];
    }
}
