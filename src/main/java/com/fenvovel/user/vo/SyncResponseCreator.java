package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unparcels SyncResponse objects via the SyncResponse(Parcel) constructor and supplies
 * SyncResponse arrays of length i, initially null.
 */
final class SyncResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new SyncResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new SyncResponse[i];
    }
}
