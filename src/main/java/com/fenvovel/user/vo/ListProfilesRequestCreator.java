/*
 * Creator for ListProfilesRequest. It calls the request's parcel constructor to unparcel, and
 * newArray returns a typed array of i elements, all initially null.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ListProfilesRequest from a parcel; field read order must match write order.
 */
final class ListProfilesRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ListProfilesRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new ListProfilesRequest[i];
    }
}
