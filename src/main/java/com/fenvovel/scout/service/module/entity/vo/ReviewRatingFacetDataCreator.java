package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ReviewRatingFacetData from a Parcel through its protected constructor and allocates
 * typed arrays; ReviewRatingFacetData.CREATOR holds an instance of this class.
 */
final class ReviewRatingFacetDataCreator implements Parcelable.Creator {

    ReviewRatingFacetDataCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        return new ReviewRatingFacetData(parcel);
    }

    public final Object[] newArray(int i) {
        return new ReviewRatingFacetData[i];
    }
}
