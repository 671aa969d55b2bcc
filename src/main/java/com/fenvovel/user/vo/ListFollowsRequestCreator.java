/*
 * Creator for ListFollowsRequest. The request's parcel constructor does the reading, and newArray
 * returns a typed array of i slots, each null.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ListFollowsRequest from a parcel; field read order must match write order.
 */
final class ListFollowsRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ListFollowsRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new ListFollowsRequest[i];
    }
}
