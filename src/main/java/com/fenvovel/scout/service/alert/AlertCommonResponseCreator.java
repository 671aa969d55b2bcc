/*
 * Parcel factory behind AlertCommonResponse.CREATOR. It rebuilds instances through the protected
 * constructor, which reads only base response fields, and creates typed arrays.
 */
package com.fenvovel.scout.service.alert;

import android.os.Parcel;
import android.os.Parcelable;

final class AlertCommonResponseCreator implements Parcelable.Creator {
    @Override
    public final AlertCommonResponse createFromParcel(Parcel in) {
        return new AlertCommonResponse(in);
    }

    @Override
    public final AlertCommonResponse[] newArray(int size) {
        return new AlertCommonResponse[size];
    }
}
