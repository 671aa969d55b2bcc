/*
 * Parcelable.Creator that rebuilds ScoutMeResolveTinyUrlRequest through its protected Parcel
 * constructor and makes typed arrays of the requested size.
 */
package com.fenvovel.scout.service.scoutme.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class ScoutMeResolveTinyUrlRequestCreator implements Parcelable.Creator {

    @Override
    final public ScoutMeResolveTinyUrlRequest createFromParcel(Parcel source) {
        return new ScoutMeResolveTinyUrlRequest(source);
    }

    @Override
    public final ScoutMeResolveTinyUrlRequest[] newArray(int size) {
        return new ScoutMeResolveTinyUrlRequest[size];
    }

}
