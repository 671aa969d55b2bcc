/*
 * Reading is left to the MarkRequest(Parcel) constructor; newArray returns a MarkRequest array of
 * i null slots, and a negative i throws.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a MarkRequest from a parcel; field read order must match write order.
 */
final class MarkRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new MarkRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new MarkRequest[i];
    }
}
