/*
 * Rebuilds StarRatingStatistics objects from a Parcel for Android parceling, through a raw
 * Parcelable.Creator typed as Object.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator, must for parcel data transmit
 */
final class StarRatingStatisticsCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel s) {
		// Field reading is left to StarRatingStatistics' Parcel constructor, which must consume
		// fields in written order.
		return new StarRatingStatistics(s);
	}

	@Override
	public final Object[] newArray(int size) {
		return new StarRatingStatistics[size];
	}
}
