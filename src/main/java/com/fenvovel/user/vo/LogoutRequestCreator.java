/*
 * The LogoutRequest(Parcel) constructor consumes the parcel; this creator only calls it, and
 * newArray returns a LogoutRequest array of i nulls.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a LogoutRequest from a parcel; field read order must match write order.
 */
final class LogoutRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new LogoutRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new LogoutRequest[i];
    }
}
