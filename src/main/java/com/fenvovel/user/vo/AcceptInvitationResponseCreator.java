/*
 * Creator for AcceptInvitationResponse: createFromParcel hands the parcel to the type's parcel
 * constructor, and newArray returns a typed array of the requested size with every slot null.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds an AcceptInvitationResponse from a parcel; field read order must match write order.
 */
final class AcceptInvitationResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new AcceptInvitationResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new AcceptInvitationResponse[i];
    }
}
