/*
 * Parcelable creator that rebuilds NotifyPullData objects through their Parcel constructor and
 * allocates arrays of the requested size.
 */
package com.fenvovel.notification;

import android.os.Parcel;
import android.os.Parcelable;

final class NotifyPullDataCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel source) {
        return new NotifyPullData(source);
    }

    public final Object[] newArray(int size) {
        return new NotifyPullData[size];
    }
}
