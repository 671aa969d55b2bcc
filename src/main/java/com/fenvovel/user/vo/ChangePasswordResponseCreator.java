/*
 * Creates ChangePasswordResponse instances from a Parcel through the Parcel constructor, and sized
 * ChangePasswordResponse arrays with every element null.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class ChangePasswordResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ChangePasswordResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new ChangePasswordResponse[i];
    }
}
