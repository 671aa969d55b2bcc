/*
 * Parcelable creator that rebuilds NotifyPushClientData objects through their Parcel constructor
 * and allocates arrays of the requested size.
 */
package com.fenvovel.notification;

import android.os.Parcel;
import android.os.Parcelable;

final class NotifyPushClientDataCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel source) {
        return new NotifyPushClientData(source);
    }

    public final Object[] newArray(int size) {
        return new NotifyPushClientData[size];
    }
}
