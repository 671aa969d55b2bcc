/*
 * Parcelable factory for LocationContext: createFromParcel defers to LocationContext's Parcel
 * constructor, and newArray allocates a null-filled array.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class LocationContextCreator implements Parcelable.Creator<LocationContext> {
    @Override
    public final LocationContext createFromParcel(Parcel source) {
        return new LocationContext(source);
    }

    @Override
    public final LocationContext[] newArray(int size) {
        return new LocationContext[size];
    }
}
