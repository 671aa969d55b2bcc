/*
 * Parcelable.Creator that rebuilds ScoutMeShareETARequest through its protected Parcel constructor
 * and makes typed arrays of the requested size.
 */
package com.fenvovel.scout.service.scoutme.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class ScoutMeShareETARequestCreator implements Parcelable.Creator{
    @Override
    final public ScoutMeShareETARequest createFromParcel(Parcel in){
        return new ScoutMeShareETARequest(in);
    }

    @Override
    public final ScoutMeShareETARequest[] newArray(int size) {
        return new ScoutMeShareETARequest[size];
    }
}
