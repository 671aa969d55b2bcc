/*
 * Creator for ListCredentialsResponse. The parcel goes straight to the response's parcel
 * constructor, and newArray makes a typed array with i null entries.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ListCredentialsResponse from a parcel; field read order must match write order.
 */
final class ListCredentialsResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ListCredentialsResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new ListCredentialsResponse[i];
    }
}
