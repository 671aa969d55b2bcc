/*
 * Rebuilds AudioResponse objects from a Parcel by handing the parcel to AudioResponse's Parcel
 * constructor, and allocates AudioResponse arrays of the requested size.
 */
package com.fenvovel.speech.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link AudioResponse} parcel creator.
 */
final class AudioResponseCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AudioResponse(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return (new AudioResponse[size]);
    }
}
