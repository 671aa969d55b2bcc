package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds QuerySuggestion from a Parcel through its protected constructor and allocates typed
 * arrays; QuerySuggestion.CREATOR holds an instance of this class.
 */
final class QuerySuggestionCreator implements Parcelable.Creator {

    QuerySuggestionCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        return new QuerySuggestion(parcel);
    }

    public final Object[] newArray(int i) {
        return new QuerySuggestion[i];
    }
}
