/*
 * Creates ChangePasswordRequest instances from a Parcel by calling the Parcel constructor, and
 * sized ChangePasswordRequest arrays for Android unparceling.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class ChangePasswordRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ChangePasswordRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new ChangePasswordRequest[i];
    }
}
