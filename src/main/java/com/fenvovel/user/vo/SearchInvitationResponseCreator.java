/*
 * Passes the parcel to the SearchInvitationResponse(Parcel) constructor, which reads the fields;
 * newArray returns a SearchInvitationResponse array of length i, all null.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SearchInvitationResponse from a parcel; field read order must match write order.
 */
final class SearchInvitationResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new SearchInvitationResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new SearchInvitationResponse[i];
    }
}
