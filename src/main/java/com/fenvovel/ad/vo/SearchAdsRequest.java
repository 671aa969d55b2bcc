/*
 * A search for sponsored ads around a location, narrowed by categories and route points and paged
 * by offset and limit, which can be parcelled.
 */
package com.fenvovel.ad.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceRequest;
import com.fenvovel.foundation.vo.LatLon;

import java.util.ArrayList;

/**
 * Sponsored-ad search around a location (and optionally along route points); sent as query
 * parameters.
 */
public class SearchAdsRequest extends BaseServiceRequest
{
	public String query;

	public LatLon location;

	public ArrayList<String> categories = new ArrayList<String>();

	public ArrayList<LatLon> routePoints = new ArrayList<LatLon>();

	/**
	 * offset and limit stay 0 unless they are set.
	 */
	public int offset;

	public int limit;

	public SearchAdsRequest() {}

	/**
	 * Reads base, query, location, categories, route points, offset and limit in exactly the order
	 * that writeToParcel writes them; a new field must go in the same place in both.
	 */
	protected SearchAdsRequest(Parcel in)
	{
		super(in);
		this.query = in.readString();
		// The class loader lets readParcelable find LatLon from the class name stored in the
		// parcel.
		this.location = in.readParcelable(LatLon.class.getClassLoader());
		in.readStringList(this.categories);
		in.readTypedList(this.routePoints, LatLon.CREATOR);
		this.offset = in.readInt();
		this.limit = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeString(this.query);
		dest.writeParcelable(this.location, flags);
		dest.writeStringList(this.categories);
		dest.writeTypedList(this.routePoints);
		dest.writeInt(this.offset);
		dest.writeInt(this.limit);
	}

	public static final Parcelable.Creator<SearchAdsRequest> CREATOR = new SearchAdsRequestCreator();
}
