/*
 * Parcelable creator that rebuilds SlidingUpPanelLayout.SavedState objects from a parcel and
 * allocates arrays of them when asked.
 */
package com.fenvovel.scout.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel in)
    {
        return new SlidingUpPanelLayout.SavedState(in, (byte) 0);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new SlidingUpPanelLayout.SavedState[size];
    }
}
