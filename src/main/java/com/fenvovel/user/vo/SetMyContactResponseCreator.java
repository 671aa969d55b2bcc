/*
 * Returns whatever the SetMyContactResponse(Parcel) constructor builds from the parcel; newArray
 * returns a SetMyContactResponse array holding i nulls.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SetMyContactResponse from a parcel; field read order must match write order.
 */
final class SetMyContactResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new SetMyContactResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new SetMyContactResponse[i];
    }
}
