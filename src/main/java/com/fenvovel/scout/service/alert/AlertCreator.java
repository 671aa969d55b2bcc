/*
 * Parcel factory behind Alert.CREATOR. It rebuilds each Alert through its protected Parcel
 * constructor and creates Alert arrays.
 */
package com.fenvovel.scout.service.alert;

import android.os.Parcel;
import android.os.Parcelable;

final class AlertCreator implements Parcelable.Creator {
    @Override
    public final Alert createFromParcel(Parcel in) {
        return new Alert(in);
    }

    @Override
    public final Alert[] newArray(int size) {
        return new Alert[size];
    }
}
