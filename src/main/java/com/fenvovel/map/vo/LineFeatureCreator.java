/*
 * Parcelable.Creator that rebuilds LineFeature from a Parcel through its Parcel constructor and
 * sizes LineFeature arrays.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class LineFeatureCreator implements Parcelable.Creator
{

	public final Object createFromParcel(Parcel parcel)
	{
		return new LineFeature(parcel);
	}

	public final Object[] newArray(int i)
	{
		return new LineFeature[i];
	}
}
