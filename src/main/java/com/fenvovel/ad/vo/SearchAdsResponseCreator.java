package com.fenvovel.ad.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SearchAdsResponse from a parcel; field read order must match write order.
 */
final class SearchAdsResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new SearchAdsResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new SearchAdsResponse[i];
    }
}
