/*
 * Parcelable.Creator that rebuilds ScoutMeResolveTinyUrlResponse through its protected Parcel
 * constructor and makes typed arrays of the requested size.
 */
package com.fenvovel.scout.service.scoutme.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class ScoutMeResolveTinyUrlResponseCreator implements Parcelable.Creator {

    @Override
    final public ScoutMeResolveTinyUrlResponse createFromParcel(Parcel source) {
        return new ScoutMeResolveTinyUrlResponse(source);
    }

    @Override
    public final ScoutMeResolveTinyUrlResponse[] newArray(int size) {
        return new ScoutMeResolveTinyUrlResponse[size];
    }

}
