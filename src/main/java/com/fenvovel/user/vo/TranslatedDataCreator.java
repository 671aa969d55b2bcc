package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unparcels TranslatedData objects via the TranslatedData(Parcel) constructor and supplies
 * TranslatedData arrays of length i, with every slot null.
 */
final class TranslatedDataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new TranslatedData(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new TranslatedData[i];
    }
}
