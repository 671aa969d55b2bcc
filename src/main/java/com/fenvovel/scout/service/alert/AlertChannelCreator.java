/*
 * Rebuilds AlertChannel objects from a Parcel through the protected constructor, and creates typed
 * arrays for AlertChannel.CREATOR.
 */
package com.fenvovel.scout.service.alert;

import android.os.Parcel;
import android.os.Parcelable;

final class AlertChannelCreator implements Parcelable.Creator {
    @Override
    public final AlertChannel createFromParcel(Parcel in) {
        return new AlertChannel(in);
    }

    @Override
    public final AlertChannel[] newArray(int size) {
        return new AlertChannel[size];
    }
}
