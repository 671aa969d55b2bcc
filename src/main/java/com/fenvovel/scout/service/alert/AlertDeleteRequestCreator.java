/*
 * Parcel factory behind AlertDeleteRequest.CREATOR. It rebuilds each request from its alert id
 * alone and creates typed arrays of the requested size.
 */
package com.fenvovel.scout.service.alert;

import android.os.Parcel;
import android.os.Parcelable;

final class AlertDeleteRequestCreator implements Parcelable.Creator {
    @Override
    public final AlertDeleteRequest createFromParcel(Parcel in) {
        return new AlertDeleteRequest(in);
    }

    @Override
    public final AlertDeleteRequest[] newArray(int size) {
        return new AlertDeleteRequest[size];
    }
}
