/*
 * The Parcelable factory for OrganicAdsResponse objects.
 */
package com.fenvovel.ad.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds an OrganicAdsResponse from a parcel; field read order must match write order.
 */
final class OrganicAdsResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new OrganicAdsResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        // Makes a typed array of i null slots, as Parcelable.Creator requires for typed-array
        // reads.
        return new OrganicAdsResponse[i];
    }
}
