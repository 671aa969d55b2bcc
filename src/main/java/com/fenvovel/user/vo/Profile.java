/*
 * Holds one profile setting and copies it between JSON, its Java fields and an Android parcel.
 * fromJsonPacket and toJsonPacket use the same three keys, so an object read from JSON writes back
 * out under the same names.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One key/value profile setting with its last modified time.
 */
public class Profile implements JsonPacket
{
	public String key;
	public String value;
	public long modifiedUtcTimestamp;

	public Profile()
	{
	}

	public final void fromJsonPacket(JSONObject o) throws JSONException
	{
		// A missing key leaves key or value null and the timestamp 0, so fromJsonPacket on {}
		// resets all three fields.
		key = (o.has("key")) ? o.getString("key") : null;
		value = (o.has("value")) ? o.getString("value") : null;
		modifiedUtcTimestamp = (o.has("modified_utc_timestamp")) ? o.getLong("modified_utc_timestamp") : 0;
	}

	@Override
	public JSONObject toJsonPacket() throws JSONException
	{
		JSONObject obj = new JSONObject();
		// JSONObject.put with a null value removes the key, so a null key or value is left out of
		// the packet rather than sent as null.
		obj.put("key", key);
		obj.put("value", value);
		obj.put("modified_utc_timestamp", modifiedUtcTimestamp);
		return obj;
	}

	@Override
	public String toString()
	{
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
		dest.writeString(key);
		dest.writeString(value);
		dest.writeLong(modifiedUtcTimestamp);
	}

	protected Profile(Parcel in)
	{
		key = in.readString();
		value = in.readString();
		modifiedUtcTimestamp = in.readLong();
	}

	public static final Parcelable.Creator<Profile> CREATOR = new ProfileCreator();
}
