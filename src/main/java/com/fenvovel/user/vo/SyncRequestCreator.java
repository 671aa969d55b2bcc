package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unparcels SyncRequest objects via the SyncRequest(Parcel) constructor and supplies SyncRequest
 * arrays of length i, initially null.
 */
final class SyncRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new SyncRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new SyncRequest[i];
    }
}
