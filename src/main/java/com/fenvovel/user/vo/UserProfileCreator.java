package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unparcels UserProfile objects via the UserProfile(Parcel) constructor and supplies UserProfile
 * arrays of length i, initially all null.
 */
final class UserProfileCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new UserProfile(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new UserProfile[i];
    }
}
