/*
 * Advertisement record converted to and from snake_case JSON and Android parcels. fromJsonPacket
 * sets each scalar field from its key, or to null when the key is missing, and toJsonPacket writes
 * the fields back. org.json drops keys whose value is null, so missing fields stay missing on a
 * round trip. Address and geocode are nested packets, categories a string array, and the type an
 * AdType name. writeToParcel and the Parcel constructor share one fixed field order.
 */
package com.fenvovel.ad.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.Address;
import com.fenvovel.foundation.vo.JsonPacket;
import com.fenvovel.foundation.vo.LatLon;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BasicAdvertisement implements JsonPacket
{
	public String id;

	public String label;

	public String tagLine;

	public LatLon geocode;

	public Address address;

	public String phoneNumber;

	private String emailId;

	private String clickUrl;

    private String websiteUrl;

	private String adSource;

	public String businessName;

	public String entityId;

	private String description;

	private String summary;

	private String logoUrl;

	private String mediaUrl;

	private String trackingUrl;

	private ArrayList<String> categories = new ArrayList<String>();

	private AdType adType = AdType.UNKNOWN;

	public BasicAdvertisement() {}

	public void fromJsonPacket(JSONObject object) throws JSONException
	{
		// Every scalar read in this method overwrites its field, so parsing into a used object
		// clears values that the new JSON lacks.
		this.adSource = object.has("ad_source") ? object.getString("ad_source") : null;
		JSONObject addressObject = null;
		// The address is replaced only when the key exists; otherwise any earlier address is kept.
		if (object.has("address"))
		{
			addressObject = object.getJSONObject("address");
		}
		if (addressObject != null)
		{
			this.address = new Address();
			this.address.fromJsonPacket(addressObject);
		}
		this.businessName = object.has("business_name") ? object.getString("business_name") : null;
		this.clickUrl = object.has("click_url") ? object.getString("click_url") : null;
		this.description = object.has("description") ? object.getString("description") : null;
		// Categories are appended to the existing list, never cleared, so two parses of the same
		// JSON leave each category twice.
		if (object.has("category"))
		{
			JSONArray categoriesArray = object.getJSONArray("category");
			for (int i = 0; i < categoriesArray.length(); i++)
			{
				String category = categoriesArray.getString(i);
				this.categories.add(category);
			}
		}
		this.emailId = object.has("email_id") ? object.getString("email_id") : null;
		this.entityId = object.has("entity_id") ? object.getString("entity_id") : null;

		JSONObject latLonObject = null;
		// As with address, a missing geocode leaves the current value unchanged.
		if (object.has("geocode"))
		{
			latLonObject =  object.getJSONObject("geocode");
		}
		if (latLonObject != null)
		{
			this.geocode = new LatLon();
			this.geocode.fromJsonPacket(latLonObject);
		}
		this.id = object.has("id") ? object.getString("id") : null;
		this.label = object.has("label") ? object.getString("label") : null;
		this.logoUrl = object.has("logo_url") ? object.getString("logo_url") : null;
        this.mediaUrl = object.has("media_url") ? object.getString("media_url") : null;
		this.phoneNumber = object.has("phone_number") ? object.getString("phone_number") : null;
		this.summary = object.has("summary") ? object.getString("summary") : null;
		this.tagLine = object.has("tag_line") ? object.getString("tag_line") : null;
		this.trackingUrl = object.has("tracking_url") ? object.getString("tracking_url") : null;
		// An unknown type name falls back to UNKNOWN.
		this.adType = AdType.UNKNOWN;
		if (object.has("type"))
		{
			try
			{
				// Matching is exact and case-sensitive, so "banner" would not match a constant
				// named BANNER.
				this.adType = AdType.valueOf(object.getString("type"));
			}
			catch (IllegalArgumentException e)
			{
				this.adType = AdType.UNKNOWN;
			}
		}
        this.websiteUrl = object.has("website_url") ? object.getString("website_url") : null;
	}

	@Override
	public JSONObject toJsonPacket() throws JSONException
	{
		JSONObject object = new JSONObject();

		object.put("ad_source", this.adSource);
		if (this.address != null)
		{
			object.put("address", this.address.toJsonPacket());
		}
		object.put("business_name", this.businessName);
		object.put("click_url", this.clickUrl);
		object.put("description", this.description);
		{
			JSONArray categoriesArray = new JSONArray();
			for (String category : this.categories)
			{
				categoriesArray.put(category);
			}
			object.put("category", categoriesArray);
		}
		object.put("email_id", this.emailId);
		if (this.geocode != null)
		{
			object.put("geocode", this.geocode.toJsonPacket());
		}
		object.put("id", this.id);
		object.put("label", this.label);
		object.put("logo_url", this.logoUrl);
		object.put("media_url", this.mediaUrl);
		object.put("phone_number", this.phoneNumber);
		object.put("summary", this.summary);
		object.put("tag_line", this.tagLine);
		object.put("tracking_url", this.trackingUrl);
		// The type is always present in the output; an ad parsed without one writes UNKNOWN.
		object.put("type", this.adType.name());
        object.put("website_url", this.websiteUrl);

		return object;
	}

	@Override
	public String toString()
	{
		try
		{
			// Falls back to Object's identity string if building the JSON throws.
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

	/**
	 * mediaUrl, entityId and categories order must match the constructor exactly.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Nullable strings and parcelables are written directly, and Parcel records null so the
		// constructor reads back null.
		dest.writeString(this.adSource);
		dest.writeParcelable(this.address, flags);
		dest.writeString(this.businessName);
		dest.writeString(this.clickUrl);
		dest.writeString(this.description);
		dest.writeString(this.emailId);
		dest.writeParcelable(this.geocode, flags);
		dest.writeString(this.id);
		dest.writeString(this.label);
		dest.writeString(this.logoUrl);
		dest.writeString(this.phoneNumber);
		dest.writeString(this.summary);
		dest.writeString(this.tagLine);
		dest.writeString(this.trackingUrl);
		// adType is never null here, since it defaults to UNKNOWN and is only ever assigned enum
		// constants.
		dest.writeString(this.adType.name());
        dest.writeString(this.websiteUrl);
		dest.writeString(this.mediaUrl);
		dest.writeString(this.entityId);
		dest.writeStringList(this.categories);
	}

	/**
	 * Mirrors writeToParcel field for field; a new field must be added at the same position in
	 * both.
	 */
	protected BasicAdvertisement(Parcel in)
	{
		this.adSource = in.readString();
		this.address = in.readParcelable(Address.class.getClassLoader());
		this.businessName = in.readString();
		this.clickUrl = in.readString();
		this.description = in.readString();
		this.emailId = in.readString();
		this.geocode = in.readParcelable(LatLon.class.getClassLoader());
		this.id = in.readString();
		this.label = in.readString();
		this.logoUrl = in.readString();
		this.phoneNumber = in.readString();
		this.summary = in.readString();
		this.tagLine = in.readString();
		this.trackingUrl = in.readString();
		// valueOf restores the written name; a name unknown to AdType throws here instead of
		// falling back as fromJsonPacket does.
		this.adType = AdType.valueOf(in.readString());
        this.websiteUrl = in.readString();
		this.mediaUrl = in.readString();
		this.entityId = in.readString();
		// Categories are appended to the initialised list, which starts empty for a new object.
		in.readStringList(this.categories);
	}

	public static final Parcelable.Creator<BasicAdvertisement> CREATOR = new BasicAdvertisementCreator();
}
