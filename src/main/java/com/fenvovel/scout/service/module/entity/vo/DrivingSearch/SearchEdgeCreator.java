/*
 * Parcelable.Creator that rebuilds a SearchEdge through its Parcel constructor and allocates
 * SearchEdge arrays of the requested size for bulk reads.
 */
package com.fenvovel.scout.service.module.entity.vo.DrivingSearch;

import android.os.Parcel;
import android.os.Parcelable;

final class SearchEdgeCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel in) {
        return new SearchEdge(in);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new SearchEdge[size];
    }

}
