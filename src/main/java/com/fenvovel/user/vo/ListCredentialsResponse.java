/*
 * Carries the credentials returned for a list request. fromJsonPacket reads the base fields and
 * then rebuilds the list from the "credentials" array. toJsonPacket writes the list back out the
 * same way. The parcel form writes the list after the base fields and reads it into a fresh list.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListCredentialsResponse extends BaseServiceResponse
{
	/**
	 * Null until fromJsonPacket or the Parcel constructor creates it.
	 */
	private List<UserCredentials> credentials;

	@Override
	public final void fromJsonPacket(JSONObject packet) throws JSONException
	{
		super.fromJsonPacket(packet);

		JSONArray credentialsArray = null;
		if (packet.has("credentials"))
		{
			credentialsArray = packet.getJSONArray("credentials");
		}

		// The list is created or cleared even when the key is missing. After any parse it is
		// therefore non-null and holds only this packet's credentials; an absent key gives an
		// empty list.
		if (credentials == null)
		{
			credentials = new ArrayList<>();
		}
		else
		{
			credentials.clear();
		}

		if (credentialsArray != null)
		{
			for (int i = 0; i < credentialsArray.length(); i++)
			{
				UserCredentials cred = new UserCredentials();
				// Each element is parsed by UserCredentials.fromJsonPacket and added in array
				// order.
				cred.fromJsonPacket(credentialsArray.getJSONObject(i));
				credentials.add(cred);
			}
		}
	}

	@Override
	public JSONObject toJsonPacket() throws JSONException
	{
		JSONObject packet = super.toJsonPacket();

		// The List is written as a JSONArray of credential packets.
		if (credentials != null)
		{
			// Reached only for a non-null list: an empty list still writes an empty "credentials"
			// array, while a null list leaves the key out.
			JSONArray credentialsArray = new JSONArray();
			for (UserCredentials cred : credentials)
			{
				credentialsArray.put(cred.toJsonPacket());
			}
			packet.put("credentials", credentialsArray);
		}

		return packet;
	}

	public ListCredentialsResponse()
	{
		super();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);

		dest.writeTypedList(credentials);
	}

	public static final Parcelable.Creator<ListCredentialsResponse> CREATOR = new ListCredentialsResponseCreator();

	public ListCredentialsResponse(Parcel in)
	{
		super(in);

		// A new list is needed here because the field has no initializer.
		credentials = new ArrayList<>();
		in.readTypedList(credentials, UserCredentials.CREATOR);
	}
}
