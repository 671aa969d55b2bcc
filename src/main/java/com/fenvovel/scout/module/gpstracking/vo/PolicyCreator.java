/*
 * Parcelable creator that rebuilds Policy objects through their Parcel constructor and allocates
 * Policy arrays of the requested length.
 */
package com.fenvovel.scout.module.gpstracking.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class PolicyCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		return new Policy(source);
	}

	@Override
	public final Object[] newArray(int x) {
		return new Policy[x];
	}
}
