/*
 * Defers every read to the SyncRecord(Parcel) constructor; newArray returns a SyncRecord array
 * sized i, with all slots null.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SyncRecord from a parcel; field read order must match write order.
 */
final class SyncRecordCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new SyncRecord(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new SyncRecord[i];
    }
}
