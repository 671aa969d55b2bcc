/*
 * Creator for ListMarkersRequest. The parcel is handed to the request's parcel constructor, and
 * newArray returns a typed, null-filled array of the requested length.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ListMarkersRequest from a parcel; field read order must match write order.
 */
final class ListMarkersRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ListMarkersRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new ListMarkersRequest[i];
    }
}
