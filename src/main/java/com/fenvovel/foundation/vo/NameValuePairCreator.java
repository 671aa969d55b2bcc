/*
 * Parcelable factory for NameValuePair: createFromParcel defers to NameValuePair's Parcel
 * constructor, and newArray allocates a null-filled array.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class NameValuePairCreator implements Parcelable.Creator<NameValuePair> {
    @Override
    public final NameValuePair createFromParcel(Parcel source) {
        return new NameValuePair(source);
    }

    @Override
    public final NameValuePair[] newArray(int size) {
        return new NameValuePair[size];
    }
}
