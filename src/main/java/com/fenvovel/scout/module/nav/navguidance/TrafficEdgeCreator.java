/*
 * Rebuilds a TrafficEdge from an Android Parcel through its parcel constructor and allocates
 * TrafficEdge arrays of the requested size.
 */
package com.fenvovel.scout.module.nav.navguidance;

import android.os.Parcel;
import android.os.Parcelable;

final class TrafficEdgeCreator implements Parcelable.Creator
{

	@Override
	public final Object createFromParcel(Parcel in)
	{
		return new TrafficEdge(in, (byte) 0);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new TrafficEdge[size];
	}

}
