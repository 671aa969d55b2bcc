/*
 * Android Parcel creator for BatchRegisterRequest: createFromParcel delegates to its Parcel
 * constructor, newArray returns a null-filled array.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class BatchRegisterRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new BatchRegisterRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new BatchRegisterRequest[i];
    }
}
