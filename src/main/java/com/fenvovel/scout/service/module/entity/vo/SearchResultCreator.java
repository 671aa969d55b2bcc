package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SearchResult from a Parcel through its protected constructor and allocates typed
 * SearchResult arrays for the framework.
 */
final class SearchResultCreator implements Parcelable.Creator {

    SearchResultCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        return new SearchResult(parcel);
    }

    public final Object[] newArray(int i) {
        return new SearchResult[i];
    }
}
