/*
 * Rebuilds GasPrice objects from a Parcel through a raw Parcelable.Creator typed as Object.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class GasPriceCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel s) {
		// Field reading is left to GasPrice's Parcel constructor.
		return new GasPrice(s);
	}

	@Override
	public final Object[] newArray(int size) {
		return new GasPrice[size];
	}
}
