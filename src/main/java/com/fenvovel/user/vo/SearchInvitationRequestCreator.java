/*
 * The SearchInvitationRequest(Parcel) constructor does every read; this creator just calls it, and
 * newArray returns a SearchInvitationRequest array of i nulls.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SearchInvitationRequest from a parcel; field read order must match write order.
 */
final class SearchInvitationRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new SearchInvitationRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new SearchInvitationRequest[i];
    }
}
