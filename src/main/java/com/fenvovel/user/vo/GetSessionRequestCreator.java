/*
 * Rebuilds GetSessionRequest objects from a parcel through their Parcel constructor and allocates
 * typed arrays of null slots.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class GetSessionRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GetSessionRequest(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GetSessionRequest[size];
    }
}
