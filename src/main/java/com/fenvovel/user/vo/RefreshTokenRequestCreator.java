/*
 * Held by RefreshTokenRequest.CREATOR; the protected RefreshTokenRequest(Parcel) constructor reads
 * the base fields, then the token and user id; newArray returns i nulls.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a RefreshTokenRequest from a parcel; field read order must match write order.
 */
final class RefreshTokenRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new RefreshTokenRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new RefreshTokenRequest[i];
    }
}
