package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unparcels DeviceInfo objects via the DeviceInfo(Parcel) constructor and supplies DeviceInfo
 * arrays of length i, initially all null.
 */
final class DeviceInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new DeviceInfo(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new DeviceInfo[i];
    }
}
