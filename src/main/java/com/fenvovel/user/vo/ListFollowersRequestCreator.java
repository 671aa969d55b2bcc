/*
 * Creator for ListFollowersRequest. It delegates reading to the request's parcel constructor, and
 * newArray returns a typed array of the requested size, all null.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ListFollowersRequest from a parcel; field read order must match write order.
 */
final class ListFollowersRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ListFollowersRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new ListFollowersRequest[i];
    }
}
