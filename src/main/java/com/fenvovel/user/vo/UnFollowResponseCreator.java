package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unparcels UnFollowResponse objects via the UnFollowResponse(Parcel) constructor and supplies
 * UnFollowResponse arrays of length i, with null slots.
 */
final class UnFollowResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new UnFollowResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new UnFollowResponse[i];
    }
}
