/*
 * Held by SaveMarkerResponse.CREATOR; createFromParcel calls the protected constructor, which
 * reads base response fields and then the marker; newArray returns i nulls.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SaveMarkerResponse from a parcel; field read order must match write order.
 */
final class SaveMarkerResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new SaveMarkerResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new SaveMarkerResponse[i];
    }
}
