/*
 * Rebuilds TnPayPeriod objects from a Parcel through the package-level constructor and allocates
 * TnPayPeriod arrays for Android parceling.
 */
package com.fenvovel.scout.data.vo.offer;

import android.os.Parcel;
import android.os.Parcelable;

final class TnPayPeriodCreator
  implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new TnPayPeriod(parcel, (byte) 0);
    }

    @Override
    public final Object[] newArray(int s) {
        return new TnPayPeriod[s];
    }
}
