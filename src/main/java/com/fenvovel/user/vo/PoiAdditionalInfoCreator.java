/*
 * PoiAdditionalInfo.CREATOR holds an instance of this class; createFromParcel calls the protected
 * PoiAdditionalInfo(Parcel) constructor, and newArray returns i null slots.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a PoiAdditionalInfo from a parcel; field read order must match write order.
 */
final class PoiAdditionalInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new PoiAdditionalInfo(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new PoiAdditionalInfo[i];
    }
}
