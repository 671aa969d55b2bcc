/*
 * Lets Parcel rebuild NotificationContext objects through the protected Parcel constructor, as
 * readParcelable in Notification does, and create typed arrays.
 */
package com.fenvovel.scout.module.common;

import android.os.Parcel;
import android.os.Parcelable;

final class NotificationContextCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new NotificationContext(parcel);
    }

    @Override
    public final Object[] newArray(int count) {
        return new NotificationContext[count];
    }
}
