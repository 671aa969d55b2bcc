/*
 * Parcelable creator that rebuilds ListReceivedActivitiesRequest objects through their Parcel
 * constructor and allocates arrays of the requested size.
 */
package com.fenvovel.notification;

import android.os.Parcel;
import android.os.Parcelable;

final class ListReceivedActivitiesRequestCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel source) {
        return new ListReceivedActivitiesRequest(source);
    }

    public final Object[] newArray(int size) {
        return new ListReceivedActivitiesRequest[size];
    }
}
