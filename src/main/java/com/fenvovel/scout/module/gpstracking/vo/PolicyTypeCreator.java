/*
 * Parcelable creator that rebuilds PolicyType objects through their Parcel constructor and
 * allocates PolicyType arrays of the requested length.
 */
package com.fenvovel.scout.module.gpstracking.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class PolicyTypeCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		return new PolicyType(source);
	}

	@Override
	public final Object[] newArray(int x) {
		return new PolicyType[x];
	}
}
