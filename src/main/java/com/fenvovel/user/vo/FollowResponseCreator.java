/*
 * Unparcels FollowResponse objects via the FollowResponse(Parcel) constructor and supplies
 * FollowResponse arrays of length i, with null elements.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class FollowResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new FollowResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new FollowResponse[i];
    }
}
