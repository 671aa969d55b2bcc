/*
 * Rebuilds InviteResponse objects from a parcel through their Parcel constructor and allocates
 * typed arrays of null slots.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class InviteResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new InviteResponse(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new InviteResponse[size];
    }
}
