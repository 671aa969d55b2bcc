/*
 * Holds per-user public profile results and converts them between JSON and Parcel form.
 * fromJsonPacket turns each element of "profiles" into a UserProfile, taking its userId from
 * "user_id" and building its own profile list from a nested "profile" array via Profile.
 * toJsonPacket hands each UserProfile to its own toJsonPacket. The Parcel form is the base fields
 * plus a typed list restored through UserProfile.CREATOR.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListPublicProfileResponse extends BaseServiceResponse
{
	private ArrayList<UserProfile>  profiles = new ArrayList<UserProfile>();
	
	@Override
	public final void fromJsonPacket(JSONObject o) throws JSONException
	{
		super.fromJsonPacket(o);

		if (o.has("profiles"))
		{
			JSONArray ary = o.getJSONArray("profiles");
			// Results are appended to the existing list, which is not cleared first.
			for (int i = 0; i < ary.length(); i++)
			{
				UserProfile item = new UserProfile();
				JSONObject profileJo = ary.getJSONObject(i);
				// getString throws a JSONException when an element has no "user_id", which ends
				// the whole parse.
				item.userId = profileJo.getString("user_id");
				// When the nested "profile" key is absent, the UserProfile's profiles list is left
				// as the new object made it.
				if (profileJo.has("profile"))
                {
                    // Whether or not the UserProfile came with a list, the list is empty before
                    // the nested entries are added.
                    if (item.profiles == null)
                    {
                        item.profiles = new ArrayList<Profile>();
                    }else{
                        item.profiles.clear();
                    }
                    JSONArray keyProfileJa = profileJo.getJSONArray("profile");
                    for (int j = 0; j < keyProfileJa.length(); j++)
                    {
                        Profile item2 = new Profile();
                        item2.fromJsonPacket(keyProfileJa.getJSONObject(j));
                        item.profiles.add(item2);
                    }
                }
				profiles.add(item);
			}
		}
	}

	@Override
	public JSONObject toJsonPacket() throws JSONException
	{
		JSONObject o = super.toJsonPacket();
		if (profiles != null && !profiles.isEmpty())
		{
			JSONArray ary = new JSONArray();				
			for (UserProfile item : profiles)
			{
				ary.put(item.toJsonPacket());
			}
			o.put("profiles", ary);
		}

		return o;
	}

	public ListPublicProfileResponse()
	{
		super();
	}

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
    	super.writeToParcel(dest, flags);

        dest.writeTypedList(profiles);
    }

    public static final Parcelable.Creator<ListPublicProfileResponse> CREATOR = new ListPublicProfileResponseCreator();

	protected ListPublicProfileResponse(Parcel in)
	{
		super(in);

		in.readTypedList(profiles, UserProfile.CREATOR);
	}

}
