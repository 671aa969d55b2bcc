/*
 * Held by RefreshTokenResponse.CREATOR; createFromParcel calls the protected constructor, which
 * reads base response fields then the nested token set; newArray returns i nulls.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a RefreshTokenResponse from a parcel; field read order must match write order.
 */
final class RefreshTokenResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new RefreshTokenResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new RefreshTokenResponse[i];
    }
}
