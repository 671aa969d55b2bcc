/*
 * Creator for ListCredentialsRequest. createFromParcel delegates to the request's parcel
 * constructor, and newArray returns an empty typed array of length i.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ListCredentialsRequest from a parcel; field read order must match write order.
 */
final class ListCredentialsRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ListCredentialsRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new ListCredentialsRequest[i];
    }
}
