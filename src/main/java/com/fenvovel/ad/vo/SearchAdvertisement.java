/*
 * A search result ad that adds a distance and an address line to the rich ad and gives name,
 * location and phone as copies of businessName, geocode and phoneNumber. The copies are never
 * written to JSON or to a parcel; both read paths set them again at the end, so later changes to
 * the inherited fields do not reach them.
 */
package com.fenvovel.ad.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.LatLon;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sponsored ad found by a search, with its distance in meters (0 when unknown) and its address
 * line.
 */
public class SearchAdvertisement extends RichAdvertisement
{
	public int distance;

	public String addressLine;

	/** Copies of businessName, geocode and phoneNumber. */
	public String name;

	public LatLon location;

	public String phone;

	public SearchAdvertisement() {}

	@Override
	public void fromJsonPacket(JSONObject object) throws JSONException
	{
		super.fromJsonPacket(object);
		// A missing "distance" gives 0 and a missing "address_line" gives null.
		this.distance = object.has("distance") ? object.getInt("distance") : 0;
		this.addressLine = object.has("address_line") ? object.getString("address_line") : null;
		// Copied only after super.fromJsonPacket has filled in the inherited fields.
		this.name = this.businessName;
		this.location = this.geocode;
		this.phone = this.phoneNumber;
	}

	@Override
	public JSONObject toJsonPacket() throws JSONException
	{
		JSONObject object = super.toJsonPacket();
		object.put("distance", this.distance);
		// With a null addressLine, JSONObject.put removes the key, so fromJsonPacket reads it back
		// as null.
		object.put("address_line", this.addressLine);
		return object;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeInt(this.distance);
		dest.writeString(this.addressLine);
	}

	protected SearchAdvertisement(Parcel in)
	{
		super(in);
		// Read after all the RichAdvertisement fields, in the same place that writeToParcel writes
		// them.
		this.distance = in.readInt();
		this.addressLine = in.readString();
		// Set up again here because the copies are not in the parcel.
		this.name = this.businessName;
		this.location = this.geocode;
		this.phone = this.phoneNumber;
	}

	public static final Parcelable.Creator<SearchAdvertisement> CREATOR = new SearchAdvertisementCreator();
}
