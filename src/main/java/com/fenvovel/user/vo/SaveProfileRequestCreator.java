/*
 * Held by SaveProfileRequest.CREATOR; the protected constructor reads base fields, key, value and
 * the unchanged flag; newArray returns a SaveProfileRequest array of i nulls.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SaveProfileRequest from a parcel; field read order must match write order.
 */
final class SaveProfileRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new SaveProfileRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new SaveProfileRequest[i];
    }
}
