/*
 * Rebuilds DealsDetail objects from a Parcel by calling DealsDetail's Parcel constructor, and
 * allocates typed DealsDetail arrays of the requested length.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class DealsDetailCreator implements Parcelable.Creator {

	DealsDetailCreator() {
	}

	public final Object createFromParcel(Parcel parcel) {
		return new DealsDetail(parcel);
	}

	public final Object[] newArray(int i) {
		return new DealsDetail[i];
	}
}
