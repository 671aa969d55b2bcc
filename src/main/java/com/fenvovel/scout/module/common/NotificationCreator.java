/*
 * Lets Parcel rebuild Notification objects through the protected constructor, as readTypedList in
 * CarrierNotifyRequest does, and make Notification arrays.
 */
package com.fenvovel.scout.module.common;

import android.os.Parcel;
import android.os.Parcelable;

final class NotificationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Notification(parcel);
    }

    @Override
    public final Object[] newArray(int count) {
        return new Notification[count];
    }
}
