package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ReviewRatingFacet from a Parcel through its protected constructor and allocates typed
 * arrays; ReviewRatingFacet.CREATOR holds an instance of this class.
 */
final class ReviewRatingFacetCreator implements Parcelable.Creator {

    ReviewRatingFacetCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        return new ReviewRatingFacet(parcel);
    }

    public final Object[] newArray(int i) {
        return new ReviewRatingFacet[i];
    }
}
