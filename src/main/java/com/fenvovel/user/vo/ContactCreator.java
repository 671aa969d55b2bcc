/*
 * Unparcels Contact objects via the Contact(Parcel) constructor and supplies Contact arrays of
 * length i, initially all null.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class ContactCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new Contact(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new Contact[i];
    }
}
