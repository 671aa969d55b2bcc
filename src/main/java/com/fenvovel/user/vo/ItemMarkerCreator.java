/*
 * Creator for ItemMarker. createFromParcel calls ItemMarker's parcel constructor, and newArray
 * sizes a null-filled ItemMarker array.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds an ItemMarker from a parcel; field read order must match write order.
 */
final class ItemMarkerCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ItemMarker(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new ItemMarker[i];
    }
}
