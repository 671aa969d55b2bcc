/*
 * Rebuilds CarrierNotifyRegisterRequest objects from a parcel through its protected constructor,
 * and makes typed arrays of the requested size for CREATOR.
 */
package com.fenvovel.scout.module.common;

import android.os.Parcel;
import android.os.Parcelable;

final class CarrierNotifyRegisterRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CarrierNotifyRegisterRequest(parcel);
    }

    @Override
    public final Object[] newArray(int count) {
        return new CarrierNotifyRegisterRequest[count];
    }
}
