/*
 * Sends a key and value on top of the base user request; the unchanged flag travels only in the
 * parcel, never in the JSON.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * Request to store one profile value under its key. With unchanged set, a new key is stored as
 * already in sync.
 */
public class SaveProfileRequest extends BaseUserRequest
{
	public String key;
	public String value;
	public boolean unchanged;

	@Override
	@SneakyThrows
	public JSONObject toJsonPacket()
	{
		JSONObject obj = super.toJsonPacket();
		obj.put("key", key);
		// A null key or value is left out of the packet, since put with null removes the entry.
		obj.put("value", value);

		return obj;
	}

	public SaveProfileRequest()
	{
		super();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeString(key);
		dest.writeString(value);
		// Stored as 1 or 0 and read back with > 0, so any positive int counts as true.
		dest.writeInt(unchanged ? 1 : 0);
	}

	public static final Parcelable.Creator<SaveProfileRequest> CREATOR = new SaveProfileRequestCreator();

	protected SaveProfileRequest(Parcel in)
	{
		super(in);
		key = in.readString();
		value = in.readString();
		unchanged = in.readInt() > 0;
	}
}
