/*
 * The Parcelable factory that builds AdEvent objects.
 */
package com.fenvovel.ad.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds an AdEvent from a parcel; field read order must match write order.
 */
final class AdEventCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new AdEvent(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        // Makes a typed array of i null slots, as Parcelable.Creator requires for typed-array
        // reads.
        return new AdEvent[i];
    }
}
