/*
 * Rebuilds GetMyContactRequest objects from a parcel through their Parcel constructor and
 * allocates typed arrays of null slots.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class GetMyContactRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GetMyContactRequest(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GetMyContactRequest[size];
    }
}
