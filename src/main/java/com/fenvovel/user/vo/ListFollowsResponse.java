/*
 * Holds followed entries as plain strings. fromJsonPacket replaces the list from the "follows"
 * array when that key is present, and toJsonPacket writes the array only for a non-empty list. The
 * parcel form stores the list with writeStringList after the base fields, and the Parcel
 * constructor reads it back.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListFollowsResponse extends BaseServiceResponse
{
	private ArrayList<String> follows = new ArrayList<String>();

	@Override
	public final void fromJsonPacket(JSONObject packet) throws JSONException
	{
		super.fromJsonPacket(packet);
		// When the key is absent, the list keeps what it held before.
		if (packet.has("follows"))
		{
			JSONArray followsArray = packet.getJSONArray("follows");

			if (follows == null)
			{
				follows = new ArrayList<>();
			}
			else
			{
				// Clearing keeps the same instance and stops entries from an earlier parse from
				// staying.
				follows.clear();
			}

			for (int i = 0; i < followsArray.length(); i++)
			{
				follows.add(followsArray.getString(i));
			}
		}
	}

	@Override
	public JSONObject toJsonPacket() throws JSONException
	{
		JSONObject packet = super.toJsonPacket();

		// An empty list leaves the key out, and parsing such a packet leaves the list unchanged.
		if (follows != null && !follows.isEmpty())
		{
			JSONArray followsArray = new JSONArray();
			for (String follow : follows)
			{
				followsArray.put(follow);
			}
			packet.put("follows", followsArray);
		}

		return packet;
	}

	public ListFollowsResponse()
	{
		super();
	}

	/**
	 * Returns the live list, so a caller's changes alter this response.
	 */
	public ArrayList<String> getFollows()
	{
		return follows;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeStringList(follows);
	}

	public static final Parcelable.Creator<ListFollowsResponse> CREATOR = new ListFollowsResponseCreator();

	protected ListFollowsResponse(Parcel in)
	{
		super(in);
		if (follows == null)
		{
			follows = new ArrayList<>();
		}
		else
		{
			follows.clear();
		}
		// Reads the strings back in order after super(in) has consumed the base fields.
		in.readStringList(follows);
	}

}
