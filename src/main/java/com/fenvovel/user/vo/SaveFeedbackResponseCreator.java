/*
 * Held by SaveFeedbackResponse.CREATOR; createFromParcel calls a constructor that reads only the
 * base response fields, and newArray returns i nulls.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SaveFeedbackResponse from a parcel; field read order must match write order.
 */
final class SaveFeedbackResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new SaveFeedbackResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new SaveFeedbackResponse[i];
    }
}
