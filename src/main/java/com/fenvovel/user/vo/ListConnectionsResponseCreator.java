/*
 * Creator for ListConnectionsResponse. Unparcelling is done by the response's parcel constructor,
 * and newArray allocates a typed array of i null slots.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ListConnectionsResponse from a parcel; field read order must match write order.
 */
final class ListConnectionsResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ListConnectionsResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new ListConnectionsResponse[i];
    }
}
