/*
 * Creator for ListConnectionsRequest. It hands the parcel to the request's parcel constructor, and
 * newArray returns a null-filled array of the requested length.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ListConnectionsRequest from a parcel; field read order must match write order.
 */
final class ListConnectionsRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ListConnectionsRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new ListConnectionsRequest[i];
    }
}
