/*
 * Rebuilds EntityFacetRequest objects from a Parcel for Android parceling, through a raw
 * Parcelable.Creator typed as Object.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator, must for parcel data transmit
 */
final class EntityFacetRequestCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel s) {
		// Field reading is left to EntityFacetRequest's Parcel constructor.
		return new EntityFacetRequest(s);
	}

	@Override
	public final Object[] newArray(int size) {
		return new EntityFacetRequest[size];
	}
}
