/*
 * Parcelable.Creator for EntityResultWithOrganicAds; it goes through the package-private byte
 * constructor to reach the private Parcel constructor.
 */
package com.fenvovel.scout.module.common.search.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class EntityResultWithOrganicAdsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new EntityResultWithOrganicAds(in, (byte) 0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new EntityResultWithOrganicAds[size];
    }
}
