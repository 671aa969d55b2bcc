package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unparcels UnFollowRequest objects via the UnFollowRequest(Parcel) constructor and supplies
 * UnFollowRequest arrays of length i, with null slots.
 */
final class UnFollowRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new UnFollowRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new UnFollowRequest[i];
    }
}
