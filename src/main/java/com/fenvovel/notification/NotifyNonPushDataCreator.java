/*
 * Parcelable creator that rebuilds NotifyNonPushData objects through their Parcel constructor and
 * allocates arrays of the requested size.
 */
package com.fenvovel.notification;

import android.os.Parcel;
import android.os.Parcelable;

final class NotifyNonPushDataCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel source) {
        return new NotifyNonPushData(source);
    }

    public final Object[] newArray(int size) {
        return new NotifyNonPushData[size];
    }
}
