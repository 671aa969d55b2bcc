/*
 * Creator for ListMarkersResponse. createFromParcel delegates to the response's parcel
 * constructor, and newArray gives a typed array of size i, every entry null.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ListMarkersResponse from a parcel; field read order must match write order.
 */
final class ListMarkersResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ListMarkersResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new ListMarkersResponse[i];
    }
}
