/*
 * Held by SaveFeedbackRequest.CREATOR; the protected constructor reads base fields, three strings
 * and the topic list; newArray returns a SaveFeedbackRequest array of i nulls.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SaveFeedbackRequest from a parcel; field read order must match write order.
 */
final class SaveFeedbackRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new SaveFeedbackRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new SaveFeedbackRequest[i];
    }
}
