/*
 * Held by RegisterResponse.CREATOR; createFromParcel calls a constructor that only delegates to
 * BaseServiceResponse, and newArray returns i null slots.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a RegisterResponse from a parcel; field read order must match write order.
 */
final class RegisterResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new RegisterResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new RegisterResponse[i];
    }
}
