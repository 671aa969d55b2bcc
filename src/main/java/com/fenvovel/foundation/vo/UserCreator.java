/*
 * Parcelable factory for User, delegating reading to User's Parcel constructor and allocating
 * null-filled User arrays.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class UserCreator implements Parcelable.Creator<User> {
    @Override
    public final User createFromParcel(Parcel source) {
        return new User(source);
    }

    @Override
    public final User[] newArray(int size) {
        return new User[size];
    }
}
