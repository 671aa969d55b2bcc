/*
 * Holds the profiles returned by a listing call, converting them to and from JSON and Parcel form.
 * Both JSON directions use the key "profile" for the array, and each element is decoded or encoded
 * by Profile itself. The Parcel form is the base fields followed by a typed list restored through
 * Profile.CREATOR.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListProfilesResponse extends BaseServiceResponse
{
	public ArrayList<Profile>  profiles = new ArrayList<Profile>();
	
	@Override
	public final void fromJsonPacket(JSONObject o) throws JSONException
	{
		super.fromJsonPacket(o);

		// The array key is the singular "profile"; when it is absent nothing is added, and present
		// entries are appended to whatever the list already holds.
		if (o.has("profile"))
		{
			JSONArray ary = o.getJSONArray("profile");
			for (int i = 0; i < ary.length(); i++)
			{
				Profile item = new Profile();
				item.fromJsonPacket(ary.getJSONObject(i));
				profiles.add(item);
			}
		}
	}

	@Override
	public JSONObject toJsonPacket() throws JSONException
	{
		JSONObject o = super.toJsonPacket();

		// An empty list produces no "profile" key at all, which fromJsonPacket reads back as an
		// empty list.
		if (!profiles.isEmpty())
		{
			JSONArray ary = new JSONArray();				
			for (Profile item : profiles)
			{
				ary.put(item.toJsonPacket());
			}
			o.put("profile", ary);
		}

		return o;
	}

	public ListProfilesResponse()
	{
		super();
	}

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
    	super.writeToParcel(dest, flags);

        dest.writeTypedList(profiles);
    }

    public static final Parcelable.Creator<ListProfilesResponse> CREATOR = new ListProfilesResponseCreator();

	protected ListProfilesResponse(Parcel in)
	{
		super(in);

		in.readTypedList(profiles, Profile.CREATOR);
	}

}
