/*
 * Parcelable factory for DeviceContext: createFromParcel hands the Parcel to DeviceContext's
 * constructor, and newArray allocates a null-filled array.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class DeviceContextCreator implements Parcelable.Creator<DeviceContext> {
    @Override
    public final DeviceContext createFromParcel(Parcel source) {
        return new DeviceContext(source);
    }

    @Override
    public final DeviceContext[] newArray(int size) {
        return new DeviceContext[size];
    }
}
