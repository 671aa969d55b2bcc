/*
 * SyncInput(Parcel) reads the fields; this creator calls it and, in newArray, returns a SyncInput
 * array of i null slots.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SyncInput from a parcel; field read order must match write order.
 */
final class SyncInputCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new SyncInput(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new SyncInput[i];
    }
}
