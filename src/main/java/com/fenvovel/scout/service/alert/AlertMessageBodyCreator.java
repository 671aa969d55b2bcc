/*
 * Parcel factory that rebuilds AlertMessageBody objects through their Parcel constructor and
 * creates AlertMessageBody arrays of the requested size.
 */
package com.fenvovel.scout.service.alert;

import android.os.Parcel;
import android.os.Parcelable;

final class AlertMessageBodyCreator implements Parcelable.Creator {
    @Override
    public final AlertMessageBody createFromParcel(Parcel in) {
        return new AlertMessageBody(in);
    }

    @Override
    public final AlertMessageBody[] newArray(int size) {
        return new AlertMessageBody[size];
    }
}
