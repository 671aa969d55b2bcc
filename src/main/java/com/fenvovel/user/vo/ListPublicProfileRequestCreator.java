package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ListPublicProfileRequest from a parcel; field read order must match write order.
 */
final class ListPublicProfileRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ListPublicProfileRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new ListPublicProfileRequest[i];
    }
}
