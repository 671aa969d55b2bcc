/*
 * Parcelable.Creator that rebuilds LaneInfo from a Parcel through its Parcel constructor and sizes
 * LaneInfo arrays.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class LaneInfoCreator implements Parcelable.Creator
{

	public final Object createFromParcel(Parcel parcel)
	{
		return new LaneInfo(parcel);
	}

	public final Object[] newArray(int i)
	{
		return new LaneInfo[i];
	}
}
