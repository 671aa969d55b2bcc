/*
 * Rebuilds a TrafficSegment from an Android Parcel through its parcel constructor and allocates
 * TrafficSegment arrays of the requested size.
 */
package com.fenvovel.scout.module.nav.navguidance;

import android.os.Parcel;
import android.os.Parcelable;

final class TrafficSegmentCreator implements Parcelable.Creator
{

	@Override
	public final Object createFromParcel(Parcel in)
	{
		return new TrafficSegment(in, (byte) 0);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new TrafficSegment[size];
	}

}
