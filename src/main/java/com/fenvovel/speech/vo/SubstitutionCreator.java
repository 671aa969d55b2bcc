/*
 * Rebuilds V2AudioRequest.Substitution entries from a Parcel; as Substitution.CREATOR, it is what
 * V2AudioRequest's Parcel constructor uses to read its substitution list.
 */
package com.fenvovel.speech.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Substitution parcel creator.
 */
final class SubstitutionCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new V2AudioRequest.Substitution(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new V2AudioRequest.Substitution[size];
    }
}
