/*
 * Calls the LogoutResponse(Parcel) constructor, which reads the fields; newArray returns a
 * LogoutResponse array sized i, every slot null.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a LogoutResponse from a parcel; field read order must match write order.
 */
final class LogoutResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new LogoutResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new LogoutResponse[i];
    }
}
