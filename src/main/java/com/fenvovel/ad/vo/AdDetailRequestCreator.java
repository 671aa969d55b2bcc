/*
 * The Parcelable factory that the AdDetailRequest.CREATOR field holds.
 */
package com.fenvovel.ad.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds an AdDetailRequest from a parcel; field read order must match write order.
 */
final class AdDetailRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new AdDetailRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        // Makes a typed array of i null slots, as Parcelable.Creator requires for typed-array
        // reads.
        return new AdDetailRequest[i];
    }
}
