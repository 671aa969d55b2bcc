/*
 * Rebuilds InviteRequest objects from a parcel through their Parcel constructor and allocates
 * typed arrays of null slots.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class InviteRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new InviteRequest(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new InviteRequest[size];
    }
}
