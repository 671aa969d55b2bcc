/*
 * Parcelable.Creator that rebuilds a NameValueLocal through its Parcel constructor and allocates
 * typed NameValueLocal arrays for unparcelling.
 */
package com.fenvovel.scout.service.module.entity.vo.v4;

import android.os.Parcel;
import android.os.Parcelable;

final class NameValueLocalCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new NameValueLocal(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new NameValueLocal[size];
    }
}
