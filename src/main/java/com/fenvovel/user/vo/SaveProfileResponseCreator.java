/*
 * Held by SaveProfileResponse.CREATOR; createFromParcel calls the protected constructor, reading
 * base response fields then the profile; newArray returns i null slots.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SaveProfileResponse from a parcel; field read order must match write order.
 */
final class SaveProfileResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new SaveProfileResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new SaveProfileResponse[i];
    }
}
