/*
 * A Parcelable with no fields; writing and reading must stay in step, and here both are empty, so
 * any field added needs both sides.
 */
package com.fenvovel.scout.service.module.entity.vo.v4;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable price level of a FacetLocal. The v4 Facet carries no price level, so it holds no value
 * and parcels nothing.
 */
public class PriceLevelLocal implements Parcelable {

    public static final Creator<PriceLevelLocal> CREATOR = new PriceLevelLocalCreator();

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    //region construct from Parcel
    protected PriceLevelLocal(Parcel in) {
    }
    //endregion
}
