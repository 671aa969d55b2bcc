/*
 * One page of sponsored ad search results, kept as JSON under "results" and parcelled after the
 * base response's fields.
 */
package com.fenvovel.ad.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page of sponsored ads found by a search.
 */
public class SearchAdsResponse extends BaseServiceResponse
{
	public ArrayList<SearchAdvertisement> results = new ArrayList<SearchAdvertisement>();

	public SearchAdsResponse() {super();}

	protected SearchAdsResponse(Parcel in)
	{
		super(in);
		in.readTypedList(this.results, SearchAdvertisement.CREATOR);
	}

	@Override
	public JSONObject toJsonPacket() throws JSONException
	{
		JSONObject object = super.toJsonPacket();
		JSONArray resultsArray = new JSONArray();
		// Each ad serializes itself, so the array holds one object per result in list order.
		for (SearchAdvertisement a : this.results)
			resultsArray.put(a.toJsonPacket());
		// Always written, as [] when nothing was found.
		object.put("results", resultsArray);
		return object;
	}

	@Override
	public final void fromJsonPacket(JSONObject object) throws JSONException
	{
		super.fromJsonPacket(object);
		// With no "results" key the list stays empty; otherwise each entry becomes a new
		// SearchAdvertisement, appended in array order.
		if (object.has("results"))
		{
			JSONArray resultsArray = object.getJSONArray("results");
			for (int i = 0; i < resultsArray.length(); i++)
			{
				SearchAdvertisement ad = new SearchAdvertisement();
				ad.fromJsonPacket(resultsArray.getJSONObject(i));
				this.results.add(ad);
			}
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		// Written after the base fields, in the same place the parcel constructor reads it.
		dest.writeTypedList(this.results);
	}

	public static final Parcelable.Creator<SearchAdsResponse> CREATOR = new SearchAdsResponseCreator();
}
