/*
 * Organic ads reply holding a total count and parsed RichAdvertisement results. These are read
 * from and written to the JSON keys total_results and result, and parcelled after the base fields
 * as the count and then the typed list.
 */
package com.fenvovel.ad.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrganicAdsResponse extends BaseServiceResponse
{
	public ArrayList<RichAdvertisement> results = new ArrayList<RichAdvertisement>();

	private int totalResults;

	public OrganicAdsResponse() {super();}

	protected OrganicAdsResponse(Parcel in)
	{
		super(in);
		this.totalResults = in.readInt();
		// The order matches writeToParcel: base fields, count, then the list decoded by
		// RichAdvertisement.CREATOR.
		in.readTypedList(this.results, RichAdvertisement.CREATOR);
	}

	@Override
	public JSONObject toJsonPacket() throws JSONException
	{
		JSONObject object = super.toJsonPacket();
		object.put("total_results", this.totalResults);

		JSONArray resultsArray = new JSONArray();
		for(RichAdvertisement a : this.results)
			resultsArray.put(a.toJsonPacket());
		object.put("result", resultsArray);
		return object;
	}

	@Override
	public final void fromJsonPacket(JSONObject object) throws JSONException
	{
		super.fromJsonPacket(object);
		// A missing total_results becomes 0, independent of how many results arrive.
		this.totalResults = object.has("total_results") ? object.getInt("total_results") : 0;
		// Parsed ads are appended, so results keeps any entries it already held; an absent result
		// key leaves the list as it is.
		if(object.has("result"))
		{
			JSONArray resultsArray = object.getJSONArray("result");
			
			for (int i = 0; i < resultsArray.length(); i++)
			{
				JSONObject ad = resultsArray.getJSONObject(i);
				
				RichAdvertisement richAd = new RichAdvertisement();
				richAd.fromJsonPacket(ad);
				this.results.add(richAd);
			}
		}	
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
	    dest.writeInt(totalResults);
		dest.writeTypedList(this.results);
	}

	public static final Parcelable.Creator<OrganicAdsResponse> CREATOR = new OrganicAdsResponseCreator();
}
