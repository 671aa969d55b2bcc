/*
 * Parcelable.Creator that rebuilds an EntityBrand through its Parcel constructor and allocates
 * EntityBrand arrays of the requested size for bulk reads.
 */
package com.fenvovel.scout.service.module.entity.vo.DrivingSearch;

import android.os.Parcel;
import android.os.Parcelable;

final class EntityBrandCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel in) {
        return new EntityBrand(in);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new EntityBrand[size];
    }

}
