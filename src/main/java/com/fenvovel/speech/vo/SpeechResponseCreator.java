/*
 * Rebuilds SpeechResponse objects from a Parcel by handing the parcel to SpeechResponse's Parcel
 * constructor, and allocates SpeechResponse arrays of the requested size.
 */
package com.fenvovel.speech.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link SpeechResponse} parcel creator.
 */
final class SpeechResponseCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SpeechResponse(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return (new SpeechResponse[size]);
    }
}
