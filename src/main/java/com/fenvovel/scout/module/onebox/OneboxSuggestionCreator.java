/*
 * Rebuilds OneboxSuggestion objects from a Parcel and makes arrays of them for Android's
 * Parcelable framework.
 */
package com.fenvovel.scout.module.onebox;

import android.os.Parcel;
import android.os.Parcelable;

final class OneboxSuggestionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new OneboxSuggestion(source, (byte) 0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new OneboxSuggestion[size];
    }
}
