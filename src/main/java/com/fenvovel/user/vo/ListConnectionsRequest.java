/*
 * Requests a list of a user's connections by adding one user id to the base user request.
 * toJsonPacket adds it as "user_id" to the parent's packet, and writeToParcel appends it after the
 * parent's fields, which the Parcel constructor reads back in that order.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class ListConnectionsRequest extends BaseUserRequest
{
	private String userId;


	public ListConnectionsRequest()
	{
	}

	@Override
	public JSONObject toJsonPacket()
	{
		JSONObject packet = super.toJsonPacket();

		try
		{
			// With org.json, a null value removes the key, so an unset userId is left out of the
			// packet.
			packet.put("user_id", userId);
		}
		catch (JSONException e)
		{
			// sneakyThrow lets the checked JSONException leave a method whose signature declares
			// none.
			throw sneakyThrow(e);
		}

		return packet;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeString(userId);
	}

	public static final Parcelable.Creator<ListConnectionsRequest> CREATOR = new ListConnectionsRequestCreator();

	protected ListConnectionsRequest(Parcel in)
	{
		super(in);
		userId = in.readString();
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
