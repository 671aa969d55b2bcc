/*
 * Parcelable.Creator for CommonSearchResultContainer: createFromParcel runs the container's Parcel
 * constructor and newArray makes a typed array of the given size.
 */
package com.fenvovel.scout.module.common.search.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class CommonSearchResultContainerCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new CommonSearchResultContainer(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CommonSearchResultContainer[size];
    }
}
