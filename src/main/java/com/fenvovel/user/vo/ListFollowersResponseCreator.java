/*
 * Creator for ListFollowersResponse. createFromParcel calls the response's parcel constructor, and
 * newArray allocates a null-filled typed array of length i.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ListFollowersResponse from a parcel; field read order must match write order.
 */
final class ListFollowersResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ListFollowersResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new ListFollowersResponse[i];
    }
}
