/*
 * The Parcelable factory for BasicAdvertisement objects.
 */
package com.fenvovel.ad.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a BasicAdvertisement from a parcel; field read order must match write order.
 */
final class BasicAdvertisementCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new BasicAdvertisement(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        // Makes a typed array of i null slots, as Parcelable.Creator requires for typed-array
        // reads.
        return new BasicAdvertisement[i];
    }
}
