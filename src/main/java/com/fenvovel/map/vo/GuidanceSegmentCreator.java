/*
 * Parcelable.Creator that rebuilds GuidanceSegment objects through their Parcel constructor and
 * allocates GuidanceSegment arrays of the requested size.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class GuidanceSegmentCreator implements Parcelable.Creator
{

	public final Object createFromParcel(Parcel parcel)
	{
		return new GuidanceSegment(parcel);
	}

	public final Object[] newArray(int i)
	{
		return new GuidanceSegment[i];
	}
}
