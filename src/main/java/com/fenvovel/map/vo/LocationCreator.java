/*
 * Parcelable.Creator that rebuilds Location from a Parcel through its Parcel constructor and sizes
 * Location arrays.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class LocationCreator implements Parcelable.Creator
{

	public final Object createFromParcel(Parcel parcel)
	{
		return new Location(parcel);
	}

	public final Object[] newArray(int i)
	{
		return new Location[i];
	}
}
