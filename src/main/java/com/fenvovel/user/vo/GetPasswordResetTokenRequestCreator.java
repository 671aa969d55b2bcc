/*
 * Rebuilds GetPasswordResetTokenRequest objects from a parcel through their Parcel constructor and
 * allocates typed arrays of null slots for them.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class GetPasswordResetTokenRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GetPasswordResetTokenRequest(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GetPasswordResetTokenRequest[size];
    }
}
