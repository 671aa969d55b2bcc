/*
 * Parcelable creator for NotifyPushData that delegates to the protected Parcel constructor and
 * allocates arrays of the requested size.
 */
package com.fenvovel.notification;

import android.os.Parcel;
import android.os.Parcelable;

final class NotifyPushDataCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel source) {
        return new NotifyPushData(source);
    }

    public final Object[] newArray(int size) {
        return new NotifyPushData[size];
    }
}
