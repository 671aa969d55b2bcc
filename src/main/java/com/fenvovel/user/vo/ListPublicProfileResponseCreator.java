/*
 * The parcel is passed untouched to the ListPublicProfileResponse(Parcel) constructor, which does
 * every read; newArray gives a ListPublicProfileResponse array holding i nulls for the framework
 * to fill.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ListPublicProfileResponse from a parcel; field read order must match write order.
 */
final class ListPublicProfileResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ListPublicProfileResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new ListPublicProfileResponse[i];
    }
}
