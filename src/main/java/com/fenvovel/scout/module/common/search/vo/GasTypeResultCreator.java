/*
 * Parcelable.Creator for GasTypeResult; createFromParcel calls its protected Parcel constructor,
 * reachable from this package.
 */
package com.fenvovel.scout.module.common.search.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class GasTypeResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new GasTypeResult(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GasTypeResult[size];
    }
}
