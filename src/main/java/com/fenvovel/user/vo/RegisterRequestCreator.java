/*
 * Held by RegisterRequest.CREATOR; the protected RegisterRequest(Parcel) constructor reads base
 * fields, credentials, device info and extra pairs; newArray returns i nulls.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a RegisterRequest from a parcel; field read order must match write order.
 */
final class RegisterRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new RegisterRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new RegisterRequest[i];
    }
}
