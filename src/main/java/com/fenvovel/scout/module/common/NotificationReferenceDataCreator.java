/*
 * Lets Parcel rebuild NotificationReferenceData objects through the protected Parcel constructor,
 * as CarrierNotifyRequest does when reading its reference list, and allocate typed arrays.
 */
package com.fenvovel.scout.module.common;

import android.os.Parcel;
import android.os.Parcelable;

final class NotificationReferenceDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new NotificationReferenceData(parcel);
    }

    @Override
    public final Object[] newArray(int count) {
        return new NotificationReferenceData[count];
    }
}
