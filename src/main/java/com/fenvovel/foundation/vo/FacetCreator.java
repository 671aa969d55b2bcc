/*
 * Parcelable factory for Facet, delegating reading to Facet's Parcel constructor and allocating
 * null-filled Facet arrays.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class FacetCreator implements Parcelable.Creator<Facet> {
    @Override
    public final Facet createFromParcel(Parcel source) {
        return new Facet(source);
    }

    @Override
    public final Facet[] newArray(int size) {
        return new Facet[size];
    }
}
