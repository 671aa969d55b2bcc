/*
 * Unparcels Connection objects via the Connection(Parcel) constructor and supplies Connection
 * arrays of length i, initially all null.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class ConnectionCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new Connection(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new Connection[i];
    }
}
