/*
 * Calls the SetMyContactRequest(Parcel) constructor for all reading; newArray returns a
 * SetMyContactRequest array of i null slots for the framework to fill.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SetMyContactRequest from a parcel; field read order must match write order.
 */
final class SetMyContactRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new SetMyContactRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new SetMyContactRequest[i];
    }
}
