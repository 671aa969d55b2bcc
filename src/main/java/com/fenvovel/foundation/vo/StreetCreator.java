/*
 * Parcelable factory for Street: createFromParcel defers to Street's Parcel constructor, and
 * newArray allocates a null-filled array.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class StreetCreator implements Parcelable.Creator<Street> {
    @Override
    public final Street createFromParcel(Parcel source) {
        return new Street(source);
    }

    @Override
    public final Street[] newArray(int size) {
        return new Street[size];
    }
}
