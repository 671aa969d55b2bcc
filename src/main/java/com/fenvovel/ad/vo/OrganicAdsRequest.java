/*
 * Request carrying the entity ids whose organic ads are wanted; the ids are parcelled after the
 * base request fields, and CloudAdService sends each one as an entity_id parameter and returns
 * null for an empty list.
 */
package com.fenvovel.ad.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceRequest;

import java.util.ArrayList;

public class OrganicAdsRequest extends BaseServiceRequest
{
	public ArrayList<String> entityIds = new ArrayList<String>();

	public OrganicAdsRequest() {}

	protected OrganicAdsRequest(Parcel in)
	{
		super(in);
		in.readStringList(this.entityIds);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeStringList(this.entityIds);
	}

	public static final Parcelable.Creator<OrganicAdsRequest> CREATOR = new OrganicAdsRequestCreator();
}
