/*
 * Rebuilds Address objects from a Parcel by passing it to Address's Parcel constructor, and
 * allocates Address arrays of a requested size.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class AddressCreator implements Parcelable.Creator<Address> {
    @Override
    public final Address createFromParcel(Parcel source) {
        return new Address(source);
    }

    @Override
    public final Address[] newArray(int size) {
        return new Address[size];
    }
}
