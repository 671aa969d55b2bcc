/*
 * Parcelable creator that rebuilds ListReceivedActivitiesResponse objects through their Parcel
 * constructor and allocates arrays of the requested size.
 */
package com.fenvovel.notification;

import android.os.Parcel;
import android.os.Parcelable;

final class ListReceivedActivitiesResponseCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel source) {
        return new ListReceivedActivitiesResponse(source);
    }

    public final Object[] newArray(int size) {
        return new ListReceivedActivitiesResponse[size];
    }
}
