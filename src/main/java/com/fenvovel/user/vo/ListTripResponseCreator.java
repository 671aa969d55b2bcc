/*
 * Delegates every read to the ListTripResponse(Parcel) constructor; newArray returns a
 * ListTripResponse array of length i with all slots null.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ListTripResponse from a parcel; field read order must match write order.
 */
final class ListTripResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ListTripResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new ListTripResponse[i];
    }
}
