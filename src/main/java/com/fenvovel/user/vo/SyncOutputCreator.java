/*
 * Delegates parsing to the SyncOutput(Parcel) constructor; newArray returns a SyncOutput array of
 * i null entries.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SyncOutput from a parcel; field read order must match write order.
 */
final class SyncOutputCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new SyncOutput(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new SyncOutput[i];
    }
}
