/*
 * As a raw Parcelable.Creator it returns Object; the ListTripRequest(Parcel) constructor does the
 * reading, and newArray makes a ListTripRequest array of i null entries.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ListTripRequest from a parcel; field read order must match write order.
 */
final class ListTripRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ListTripRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new ListTripRequest[i];
    }
}
