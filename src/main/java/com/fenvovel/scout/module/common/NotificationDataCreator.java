/*
 * Lets Parcel rebuild NotificationData objects through the protected Parcel constructor, and make
 * NotificationData arrays of a given length.
 */
package com.fenvovel.scout.module.common;

import android.os.Parcel;
import android.os.Parcelable;

final class NotificationDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new NotificationData(parcel);
    }

    @Override
    public final Object[] newArray(int count) {
        return new NotificationData[count];
    }
}
