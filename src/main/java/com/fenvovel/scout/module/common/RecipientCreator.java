/*
 * Lets Parcel rebuild Recipient objects through the protected constructor, and allocate Recipient
 * arrays of the given size.
 */
package com.fenvovel.scout.module.common;

import android.os.Parcel;
import android.os.Parcelable;

final class RecipientCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Recipient(parcel);
    }

    @Override
    public final Object[] newArray(int count) {
        return new Recipient[count];
    }
}
