/*
 * Request carrying a key prefix for a profile listing, sent in JSON as "key_starts_with" with null
 * mapped to an empty string, and parcelled after the base request fields.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class ListProfilesRequest extends BaseUserRequest
{
	public String keyStartsWith;

	@Override
	@SneakyThrows
	public JSONObject toJsonPacket()
	{
		JSONObject obj = super.toJsonPacket();

		obj.put("key_starts_with", keyStartsWith == null ? "" : keyStartsWith);

		return obj;
	}

	public ListProfilesRequest()
	{
		super();
	}

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
    	super.writeToParcel(dest, flags);

    	dest.writeString(keyStartsWith);
    }

   public static final Parcelable.Creator<ListProfilesRequest> CREATOR = new ListProfilesRequestCreator();

	protected ListProfilesRequest(Parcel in)
	{
		super(in);
    	// This single read pairs with the one string that writeToParcel writes after the base
    	// fields.
    	keyStartsWith = in.readString();

	}

}
