/*
 * Marker(Parcel) does the reading; this creator just calls it and, in newArray, returns a Marker
 * array of i nulls.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Marker from a parcel; field read order must match write order.
 */
final class MarkerCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new Marker(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new Marker[i];
    }
}
