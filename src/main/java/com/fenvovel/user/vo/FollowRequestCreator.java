/*
 * Unparcels FollowRequest objects via the FollowRequest(Parcel) constructor and supplies
 * FollowRequest arrays of length i, initially null.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class FollowRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new FollowRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new FollowRequest[i];
    }
}
