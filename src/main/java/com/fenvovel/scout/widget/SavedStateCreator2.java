/*
 * Parcel creator callbacks for FilterViewPager.SavedState: they rebuild a state from a parcel with
 * the given class loader and allocate typed arrays of the requested length.
 */
package com.fenvovel.scout.widget;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator2 implements ParcelableCompatCreatorCallbacks<FilterViewPager.SavedState> {

    SavedStateCreator2() {
    }

    public final FilterViewPager.SavedState createFromParcel(Parcel parcel, ClassLoader loader) {
        return new FilterViewPager.SavedState(parcel, loader);
    }

    public final FilterViewPager.SavedState[] newArray(int i) {
        return new FilterViewPager.SavedState[i];
    }
}
