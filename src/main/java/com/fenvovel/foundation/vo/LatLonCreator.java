/*
 * Parcelable factory for LatLon, delegating reading to LatLon's Parcel constructor and allocating
 * null-filled LatLon arrays.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class LatLonCreator implements Parcelable.Creator<LatLon> {
    @Override
    public final LatLon createFromParcel(Parcel source) {
        return new LatLon(source);
    }

    @Override
    public final LatLon[] newArray(int size) {
        return new LatLon[size];
    }
}
