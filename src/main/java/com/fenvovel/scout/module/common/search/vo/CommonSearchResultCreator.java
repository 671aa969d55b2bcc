/*
 * Parcelable.Creator for CommonSearchResult, reaching its private Parcel constructor through the
 * package-private constructor that takes an extra byte.
 */
package com.fenvovel.scout.module.common.search.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class CommonSearchResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new CommonSearchResult(in, (byte) 0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CommonSearchResult[size];
    }
}
