/*
 * Creator for AddCredentialsRequest. It delegates unparcelling to that type's parcel constructor,
 * and newArray gives an empty typed array of size i.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds an AddCredentialsRequest from a parcel; field read order must match write order.
 */
final class AddCredentialsRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new AddCredentialsRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new AddCredentialsRequest[i];
    }
}
