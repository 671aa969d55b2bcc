/*
 * Rebuilds InvitedContact objects from a parcel through their Parcel constructor and allocates
 * typed arrays of null slots.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class InvitedContactCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new InvitedContact(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new InvitedContact[size];
    }
}
