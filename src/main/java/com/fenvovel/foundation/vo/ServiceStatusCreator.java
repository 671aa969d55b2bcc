package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel factory for ServiceStatus; delegates to its protected Parcel constructor.
 */
final class ServiceStatusCreator implements Parcelable.Creator<ServiceStatus> {
    @Override
    public final ServiceStatus createFromParcel(Parcel source) {
        return new ServiceStatus(source);
    }

    @Override
    public final ServiceStatus[] newArray(int size) {
        return new ServiceStatus[size];
    }
}
