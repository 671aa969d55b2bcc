package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unparcels UserCredentials objects via the UserCredentials(Parcel) constructor and supplies
 * UserCredentials arrays of length i, with null slots.
 */
final class UserCredentialsCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new UserCredentials(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new UserCredentials[i];
    }
}
