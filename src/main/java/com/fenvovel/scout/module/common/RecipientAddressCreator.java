/*
 * Lets Parcel rebuild RecipientAddress objects, as readTypedList in Recipient does, and make
 * RecipientAddress arrays.
 */
package com.fenvovel.scout.module.common;

import android.os.Parcel;
import android.os.Parcelable;

final class RecipientAddressCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RecipientAddress(parcel);
    }

    @Override
    public final Object[] newArray(int count) {
        return new RecipientAddress[count];
    }
}
