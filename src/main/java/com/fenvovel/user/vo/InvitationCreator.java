/*
 * Rebuilds Invitation objects from a parcel through their Parcel constructor and allocates typed
 * arrays of null slots.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class InvitationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new Invitation(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Invitation[size];
    }
}
