/*
 * Rebuilds GLMapDashboardPOIAnnotation objects from a Parcel through that class's Parcel
 * constructor, and allocates typed arrays of it for the Parcelable framework.
 */
package com.fenvovel.scout.widget.map;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for map annotation.
 *
 */
final class GLMapDashboardPOIAnnotationCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel p) {
        return new GLMapDashboardPOIAnnotation(p);
    }

    @Override
    public final Object[] newArray(int len) {
        return new GLMapDashboardPOIAnnotation[len];
    }
}
