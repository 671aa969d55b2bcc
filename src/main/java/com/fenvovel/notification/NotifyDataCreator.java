/*
 * Parcelable creator that rebuilds NotifyData objects through their Parcel constructor and
 * allocates arrays of the requested size.
 */
package com.fenvovel.notification;

import android.os.Parcel;
import android.os.Parcelable;

final class NotifyDataCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel source) {
        return new NotifyData(source);
    }

    public final Object[] newArray(int size) {
        return new NotifyData[size];
    }
}
