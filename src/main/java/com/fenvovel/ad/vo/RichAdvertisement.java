/*
 * Adds two lists of Facet objects, facets and ad_details, to the basic ad and carries them through
 * JSON and parcels. Every conversion handles the parent's fields first, then facets, then details,
 * and reading and writing must keep that same order.
 */
package com.fenvovel.ad.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.Facet;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Advertisement with its facets and the detail entries that the detail call returns.
 */
public class RichAdvertisement extends BasicAdvertisement
{
	/**
	 * Both lists start empty and are never null, so the readers append to them and the writers
	 * loop over them without checks.
	 */
	public ArrayList<Facet> facets = new ArrayList<Facet>();

	public ArrayList<Facet> adDetails = new ArrayList<Facet>();

	public RichAdvertisement() {}

	@Override
	public void fromJsonPacket(JSONObject object) throws JSONException
	{
		super.fromJsonPacket(object);
		// The arrays are appended to the existing lists, not put in their place, so parse into a
		// new object.
		readFacets(object, "facets", this.facets);
		readFacets(object, "ad_details", this.adDetails);
	}

	private static void readFacets(JSONObject object, String key, ArrayList<Facet> list) throws JSONException
	{
		// A missing key leaves the list unchanged; a key whose value is not an array makes
		// getJSONArray throw JSONException.
		if (object.has(key))
		{
			JSONArray array = object.getJSONArray(key);
			for (int i = 0; i < array.length(); i++)
			{
				Facet facet = new Facet();
				facet.fromJsonPacket(array.getJSONObject(i));
				list.add(facet);
			}
		}
	}

	@Override
	public JSONObject toJsonPacket() throws JSONException
	{
		JSONObject object = super.toJsonPacket();
		JSONArray facetsArray = new JSONArray();
		for (Facet facet : this.facets)
			facetsArray.put(facet.toJsonPacket());
		// Both arrays are always written, as [] when a list is empty, so reading the JSON back
		// gives empty lists, not missing ones.
		object.put("facets", facetsArray);
		JSONArray detailsArray = new JSONArray();
		for (Facet facet : this.adDetails)
			detailsArray.put(facet.toJsonPacket());
		object.put("ad_details", detailsArray);
		return object;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		// Facets before details; the parcel constructor reads them in this order, and swapping the
		// order would fill each list with the other's entries.
		dest.writeTypedList(this.facets);
		dest.writeTypedList(this.adDetails);
	}

	protected RichAdvertisement(Parcel in)
	{
		super(in);
		in.readTypedList(this.facets, Facet.CREATOR);
		in.readTypedList(this.adDetails, Facet.CREATOR);
	}

	public static final Parcelable.Creator<RichAdvertisement> CREATOR = new RichAdvertisementCreator();
}
