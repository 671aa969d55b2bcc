package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unparcels TokenSet objects via the TokenSet(Parcel) constructor and supplies TokenSet arrays of
 * length i, initially all null.
 */
final class TokenSetCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new TokenSet(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new TokenSet[i];
    }
}
