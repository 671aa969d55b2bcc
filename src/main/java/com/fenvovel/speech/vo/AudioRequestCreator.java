/*
 * Rebuilds AudioRequest objects from a Parcel by handing the parcel to AudioRequest's Parcel
 * constructor, and allocates AudioRequest arrays of the requested size.
 */
package com.fenvovel.speech.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link AudioRequest} parcel creator.
 */
final class AudioRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AudioRequest(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return (new AudioRequest[size]);
    }
}
