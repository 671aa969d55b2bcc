/*
 * Parcelable creator that rebuilds Activity objects through their Parcel constructor and allocates
 * Activity arrays of the requested size.
 */
package com.fenvovel.notification;

import android.os.Parcel;
import android.os.Parcelable;

final class ActivityCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel source) {
        return new Activity(source);
    }

    public final Object[] newArray(int size) {
        return new Activity[size];
    }
}
