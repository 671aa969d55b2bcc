/*
 * Lets Parcel rebuild CarrierNotifyRequest objects through the protected Parcel constructor, and
 * allocate CarrierNotifyRequest arrays of a given length.
 */
package com.fenvovel.scout.module.common;

import android.os.Parcel;
import android.os.Parcelable;

final class CarrierNotifyRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CarrierNotifyRequest(parcel);
    }

    @Override
    public final Object[] newArray(int count) {
        return new CarrierNotifyRequest[count];
    }
}
