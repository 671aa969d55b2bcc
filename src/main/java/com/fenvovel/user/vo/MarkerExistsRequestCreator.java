/*
 * Hands the parcel to the MarkerExistsRequest(Parcel) constructor for every read; newArray returns
 * a MarkerExistsRequest array of i null slots.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a MarkerExistsRequest from a parcel; field read order must match write order.
 */
final class MarkerExistsRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new MarkerExistsRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new MarkerExistsRequest[i];
    }
}
