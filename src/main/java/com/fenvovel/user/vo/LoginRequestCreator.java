/*
 * All field reading happens in the LoginRequest(Parcel) constructor called here; newArray returns
 * a LoginRequest array of i null slots.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a LoginRequest from a parcel; field read order must match write order.
 */
final class LoginRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new LoginRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new LoginRequest[i];
    }
}
