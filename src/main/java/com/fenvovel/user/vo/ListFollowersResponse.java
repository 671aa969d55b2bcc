/*
 * Holds follower entries as plain strings. fromJsonPacket replaces the list from the "followers"
 * array when that key is present, and toJsonPacket writes the array only for a non-empty list. The
 * parcel form stores the list with writeStringList after the base fields, and the Parcel
 * constructor reads it back with readStringList.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListFollowersResponse extends BaseServiceResponse
{
	private ArrayList<String> followers = new ArrayList<String>();

	@Override
	public final void fromJsonPacket(JSONObject packet) throws JSONException
	{
		super.fromJsonPacket(packet);
		// When the key is absent, the list keeps what it held before.
		if (packet.has("followers"))
		{
			JSONArray followersArray = packet.getJSONArray("followers");

			if (followers == null)
			{
				followers = new ArrayList<>();
			}
			else
			{
				// Clearing keeps the same instance and stops entries from an earlier parse from
				// staying.
				followers.clear();
			}

			for (int i = 0; i < followersArray.length(); i++)
			{
				followers.add(followersArray.getString(i));
			}
		}
	}

	@Override
	public JSONObject toJsonPacket() throws JSONException
	{
		JSONObject packet = super.toJsonPacket();

		// An empty list leaves the key out, and parsing such a packet leaves the list unchanged,
		// so an empty list and a missing one look the same on the wire.
		if (followers != null && !followers.isEmpty())
		{
			JSONArray followersArray = new JSONArray();
			for (String follower : followers)
			{
				followersArray.put(follower);
			}
			packet.put("followers", followersArray);
		}

		return packet;
	}

	public ListFollowersResponse()
	{
		super();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeStringList(followers);
	}

	public static final Parcelable.Creator<ListFollowersResponse> CREATOR = new ListFollowersResponseCreator();

	protected ListFollowersResponse(Parcel in)
	{
		super(in);
		if (followers == null)
		{
			followers = new ArrayList<>();
		}
		else
		{
			followers.clear();
		}
		// Reads the strings back in order after super(in) has consumed the base fields.
		in.readStringList(followers);
	}

}
