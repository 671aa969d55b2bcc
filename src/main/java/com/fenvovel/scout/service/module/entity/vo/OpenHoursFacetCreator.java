/*
 * Rebuilds OpenHoursFacet from a Parcel through its protected constructor and allocates typed
 * arrays; OpenHoursFacet.CREATOR holds an instance of this class.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class OpenHoursFacetCreator implements Parcelable.Creator {

    OpenHoursFacetCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        return new OpenHoursFacet(parcel);
    }

    public final Object[] newArray(int i) {
        return new OpenHoursFacet[i];
    }
}
