package com.fenvovel.scout.widget;

import android.os.Parcel;

/**
 * Rebuilds FilterViewPager.SavedState from a parcel, passing the loader through.
 */
final class SavedStateCreator2 implements android.support.v4.os.g {

    SavedStateCreator2() {
    }

    public final Object a(Parcel parcel, ClassLoader loader) {
        return new FilterViewPager.SavedState(parcel, loader);
    }

    public final Object[] a(int i) {
        return new FilterViewPager.SavedState[i];
    }
}
