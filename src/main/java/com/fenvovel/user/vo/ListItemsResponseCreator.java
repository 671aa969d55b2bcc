/*
 * Creator for ListItemsResponse. Reading is delegated to the response's parcel constructor, and
 * newArray allocates i null slots of that type.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ListItemsResponse from a parcel; field read order must match write order.
 */
final class ListItemsResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ListItemsResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new ListItemsResponse[i];
    }
}
