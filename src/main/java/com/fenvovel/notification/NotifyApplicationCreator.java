/*
 * Parcelable creator that rebuilds NotifyApplication objects through their Parcel constructor and
 * allocates arrays of the requested size.
 */
package com.fenvovel.notification;

import android.os.Parcel;
import android.os.Parcelable;

final class NotifyApplicationCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel source) {
        return new NotifyApplication(source);
    }

    public final Object[] newArray(int size) {
        return new NotifyApplication[size];
    }
}
