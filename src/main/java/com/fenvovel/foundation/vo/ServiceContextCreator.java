package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel factory for ServiceContext; delegates to its protected Parcel constructor.
 */
final class ServiceContextCreator implements Parcelable.Creator<ServiceContext> {
    @Override
    public final ServiceContext createFromParcel(Parcel source) {
        return new ServiceContext(source);
    }

    @Override
    public final ServiceContext[] newArray(int size) {
        return new ServiceContext[size];
    }
}
