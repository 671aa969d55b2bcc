/*
 * Rebuilds Note objects from a parcel through its public Parcel constructor, and makes Note arrays
 * of the requested size.
 */
package com.fenvovel.scout.module.common;

import android.os.Parcel;
import android.os.Parcelable;

final class NoteCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Note(parcel);
    }

    @Override
    public final Object[] newArray(int count) {
        return new Note[count];
    }
}
