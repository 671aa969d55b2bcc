/*
 * Parcelable creator that rebuilds DeleteReceivedActivitiesRequest objects through their Parcel
 * constructor and allocates arrays of the requested size.
 */
package com.fenvovel.notification;

import android.os.Parcel;
import android.os.Parcelable;

final class DeleteReceivedActivitiesRequestCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel source) {
        return new DeleteReceivedActivitiesRequest(source);
    }

    public final Object[] newArray(int size) {
        return new DeleteReceivedActivitiesRequest[size];
    }
}
