/*
 * Parcelable creator that rebuilds NotifyUserData objects through their Parcel constructor and
 * allocates arrays of the requested size.
 */
package com.fenvovel.notification;

import android.os.Parcel;
import android.os.Parcelable;

final class NotifyUserDataCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel source) {
        return new NotifyUserData(source);
    }

    public final Object[] newArray(int size) {
        return new NotifyUserData[size];
    }
}
