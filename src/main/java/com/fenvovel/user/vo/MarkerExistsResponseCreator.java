package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a MarkerExistsResponse from a parcel; field read order must match write order.
 */
final class MarkerExistsResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new MarkerExistsResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new MarkerExistsResponse[i];
    }
}
