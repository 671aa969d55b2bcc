/*
 * Creator for ListFollowsResponse. It passes the parcel to the response's parcel constructor, and
 * newArray yields an empty typed array of the given length.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ListFollowsResponse from a parcel; field read order must match write order.
 */
final class ListFollowsResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ListFollowsResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new ListFollowsResponse[i];
    }
}
