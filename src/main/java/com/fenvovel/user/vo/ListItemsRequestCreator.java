/*
 * Creator for ListItemsRequest. createFromParcel uses the request's parcel constructor, and
 * newArray returns a typed array of length i holding nulls.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ListItemsRequest from a parcel; field read order must match write order.
 */
final class ListItemsRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ListItemsRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new ListItemsRequest[i];
    }
}
