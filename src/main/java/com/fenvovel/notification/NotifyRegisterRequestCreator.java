/*
 * Parcelable creator that rebuilds NotifyRegisterRequest objects through their Parcel constructor
 * and allocates arrays of the requested size.
 */
package com.fenvovel.notification;

import android.os.Parcel;
import android.os.Parcelable;

final class NotifyRegisterRequestCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel source) {
        return new NotifyRegisterRequest(source);
    }

    public final Object[] newArray(int size) {
        return new NotifyRegisterRequest[size];
    }
}
