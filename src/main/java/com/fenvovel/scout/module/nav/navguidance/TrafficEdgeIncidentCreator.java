/*
 * Rebuilds a TrafficEdgeIncident from an Android Parcel through its single-argument constructor
 * and allocates TrafficEdgeIncident arrays of the requested size.
 */
package com.fenvovel.scout.module.nav.navguidance;

import android.os.Parcel;
import android.os.Parcelable;

final class TrafficEdgeIncidentCreator implements Parcelable.Creator
{

	@Override
	public final Object createFromParcel(Parcel in)
	{
		return new TrafficEdgeIncident(in);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new TrafficEdgeIncident[size];
	}

}
