/*
 * Converts point-of-interest details into JSON for sending and into an Android parcel for passing
 * between components. toJsonPacket builds a fresh object on each call and nests the address and
 * location through their own toJsonPacket methods. writeToParcel and the protected parcel
 * constructor must list the same five fields in the same order: three strings, then address and
 * location as nested parcelables.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.Address;
import com.fenvovel.foundation.vo.JsonPacket;
import com.fenvovel.foundation.vo.LatLon;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Place details attached to a POI feedback topic; only non-null fields go into JSON.
 */
public class PoiAdditionalInfo implements JsonPacket
{
	public String entityId;
	public String name;
	public String phone;
	public Address address;
	public LatLon location;

	public PoiAdditionalInfo()
	{
	}

	@Override
	public JSONObject toJsonPacket() throws JSONException
	{
		JSONObject json = new JSONObject();
		if (entityId != null)
		{
			json.put("entity_id", entityId);
		}
		if (name != null)
		{
			json.put("name", name);
		}
		if (phone != null)
		{
			json.put("phone", phone);
		}
		if (address != null)
		{
			json.put("address", address.toJsonPacket());
		}
		if (location != null)
		{
			json.put("location", location.toJsonPacket());
		}
		return json;
	}

	@Override
	public String toString()
	{
		// Shows the JSON text, for example {"name":"Cafe"} when only the name is set, and falls
		// back to Object's default text if building the JSON throws.
		try
		{
			return toJsonPacket().toString();
		}
		catch (JSONException e)
		{
			return super.toString();
		}
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(entityId);
		dest.writeString(name);
		dest.writeString(phone);
		// writeParcelable accepts a null address or location and readParcelable then returns null,
		// so unset fields survive the round trip.
		dest.writeParcelable(address, flags);
		dest.writeParcelable(location, flags);
	}

	protected PoiAdditionalInfo(Parcel in)
	{
		entityId = in.readString();
		name = in.readString();
		phone = in.readString();
		address = in.readParcelable(Address.class.getClassLoader());
		location = in.readParcelable(LatLon.class.getClassLoader());
	}

	public static final Parcelable.Creator<PoiAdditionalInfo> CREATOR = new PoiAdditionalInfoCreator();
}
