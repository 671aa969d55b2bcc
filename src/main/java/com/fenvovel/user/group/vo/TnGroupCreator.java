/*
 * Rebuilds TnGroup objects from a Parcel and allocates typed TnGroup arrays, the two hooks Android
 * calls when unmarshalling this type.
 */
package com.fenvovel.user.group.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for the TnGroup parcelable type.
 */
final class TnGroupCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel (Parcel in)
    {
        return new TnGroup (in);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new TnGroup[size];
    }
}
