/*
 * A request for one ad's details that can be parcelled and that accepts adId as a second name for
 * advertisementId.
 */
package com.fenvovel.ad.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceRequest;

/**
 * Asks for the details of one ad by its id; the id goes into the URL path.
 */
public class AdDetailRequest extends BaseServiceRequest
{
	public String advertisementId;
	/**
	 * This is an alias only and is not written to the parcel, so it is carried over by
	 * copyAliasesToFields before parcelling.
	 */
	public String adId;

	public AdDetailRequest() {}

	protected AdDetailRequest(Parcel in)
	{
		super(in);
		// Read after the base fields, in the same place that writeToParcel writes it.
		this.advertisementId = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeString(this.advertisementId);
	}

	/** Copies the alias adId into advertisementId when that is null. */
	@Override
	public void copyAliasesToFields()
	{
		super.copyAliasesToFields();
		// An explicit advertisementId wins; for example, a null advertisementId with adId "42"
		// becomes "42", but an advertisementId of "7" stays "7".
		if (this.advertisementId == null)
		{
			this.advertisementId = this.adId;
		}
	}

	public static final Parcelable.Creator<AdDetailRequest> CREATOR = new AdDetailRequestCreator();
}
