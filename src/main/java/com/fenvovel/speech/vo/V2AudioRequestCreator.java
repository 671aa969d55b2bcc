package com.fenvovel.speech.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link V2AudioRequest} parcel creator.
 */
final class V2AudioRequestCreator implements Parcelable.Creator {

    /**
     * Builds a V2AudioRequest from the parcel; its constructor defines read order.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new V2AudioRequest(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new V2AudioRequest[size];
    }
}
