/*
 * Held by Profile.CREATOR; createFromParcel runs the protected Profile(Parcel) constructor, which
 * reads key, value and timestamp, and newArray returns i nulls.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Profile from a parcel; field read order must match write order.
 */
final class ProfileCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new Profile(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new Profile[i];
    }
}
