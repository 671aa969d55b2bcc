/*
 * Rebuilds ShareItem instances from a Parcel and creates typed ShareItem arrays for Android's
 * Parcelable unmarshalling.
 */
package com.fenvovel.scout.module.share;

import android.os.Parcel;
import android.os.Parcelable;

final class ShareItemCreator implements Parcelable.Creator {
    @Override public final Object createFromParcel(Parcel source) {
        return new ShareItem(source);
    }
    @Override public final Object[] newArray(int size) {
        return new ShareItem[size];
    }
}
