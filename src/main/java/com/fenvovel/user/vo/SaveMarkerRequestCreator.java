/*
 * Held by SaveMarkerRequest.CREATOR; the protected constructor reads base fields and then the
 * nested marker; newArray returns a SaveMarkerRequest array of i nulls.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SaveMarkerRequest from a parcel; field read order must match write order.
 */
final class SaveMarkerRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new SaveMarkerRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new SaveMarkerRequest[i];
    }
}
