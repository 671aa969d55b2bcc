/*
 * Parcelable creator that rebuilds a TurnSegment through its Parcel constructor and allocates
 * typed TurnSegment arrays.
 */
package com.fenvovel.scout.module.nav.turnmap;

import android.os.Parcel;
import android.os.Parcelable;

final class TurnSegmentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new TurnSegment(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return (new TurnSegment[size]);
    }
}
