/*
 * createFromParcel does no reading itself: the whole parcel goes to the
 * ListProfilesResponse(Parcel) constructor, and newArray returns a ListProfilesResponse array of i
 * null slots.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ListProfilesResponse from a parcel; field read order must match write order.
 */
final class ListProfilesResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ListProfilesResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new ListProfilesResponse[i];
    }
}
