/*
 * Rebuilds CommuteAlertData objects from a Parcel through its Parcel constructor, and makes typed
 * arrays for Android's Parcelable unmarshalling.
 */
package com.fenvovel.scout.module.commute;

import android.os.Parcel;
import android.os.Parcelable;

final class CommuteAlertDataCreator
    implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new CommuteAlertData(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CommuteAlertData[size];
    }
}
