/*
 * Parcelable creator that rebuilds NotifyRequest objects through their Parcel constructor and
 * allocates arrays of the requested size.
 */
package com.fenvovel.notification;

import android.os.Parcel;
import android.os.Parcelable;

final class NotifyRequestCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel source) {
        return new NotifyRequest(source);
    }

    public final Object[] newArray(int size) {
        return new NotifyRequest[size];
    }
}
