/*
 * Rebuilds GroupRemoveMemberResponse objects from a Parcel and allocates typed arrays of them, the
 * two hooks Android's Parcelable machinery calls when unmarshalling.
 */
package com.fenvovel.user.group.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for the GroupRemoveMemberResponse parcelable type.
 */
final class GroupRemoveMemberResponseCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel (Parcel in)
    {
        return new GroupRemoveMemberResponse(in);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new GroupRemoveMemberResponse[size];
    }
}
