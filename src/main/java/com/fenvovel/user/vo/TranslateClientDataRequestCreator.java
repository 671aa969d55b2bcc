package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for TranslateClientDataRequest: reading delegates to its Parcel constructor, and
 * newArray hands back a typed array of null slots.
 */
final class TranslateClientDataRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new TranslateClientDataRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new TranslateClientDataRequest[i];
    }
}
