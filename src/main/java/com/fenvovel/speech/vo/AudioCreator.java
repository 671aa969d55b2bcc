/*
 * Rebuilds Audio objects from a Parcel through Audio's Parcel constructor, and allocates Audio
 * arrays for Android's Parcelable machinery.
 */
package com.fenvovel.speech.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link Audio} parcel creator.
 */
final class AudioCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Audio(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return (new Audio[size]);
    }
}
