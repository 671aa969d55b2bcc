/*
 * Turns a Parcel back into a BatchRegisterResponse via its Parcel constructor; newArray allocates
 * an array whose slots start null.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class BatchRegisterResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new BatchRegisterResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new BatchRegisterResponse[i];
    }
}
