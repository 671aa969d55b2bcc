package com.fenvovel.ad.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SearchAdsRequest from a parcel; field read order must match write order.
 */
final class SearchAdsRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new SearchAdsRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new SearchAdsRequest[i];
    }
}
