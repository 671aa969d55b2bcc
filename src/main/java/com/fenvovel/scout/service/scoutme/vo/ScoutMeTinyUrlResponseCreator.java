/*
 * Parcelable.Creator that rebuilds ScoutMeTinyUrlResponse through its protected Parcel constructor
 * and makes typed arrays of the requested size.
 */
package com.fenvovel.scout.service.scoutme.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class ScoutMeTinyUrlResponseCreator implements Parcelable.Creator {

    @Override
    final public ScoutMeTinyUrlResponse createFromParcel(Parcel source) {
        return new ScoutMeTinyUrlResponse(source);
    }

    @Override
    public final ScoutMeTinyUrlResponse[] newArray(int size) {
        return new ScoutMeTinyUrlResponse[size];
    }

}
