/*
 * Defers parsing to the LoginResponse(Parcel) constructor and returns the object untyped; newArray
 * makes an all-null LoginResponse array sized i.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a LoginResponse from a parcel; field read order must match write order.
 */
final class LoginResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new LoginResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new LoginResponse[i];
    }
}
