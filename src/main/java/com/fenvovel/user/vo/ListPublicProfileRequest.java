/*
 * Asks for public profile data for a set of user ids, optionally limited to certain preference
 * keys. toJsonPacket adds the "user_ids" and "profile_keys" arrays only when each list has
 * entries, and sends keys by constant name. The Parcel form is the base fields, the id string
 * list, then a count followed by that many key names, read back in that order.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListPublicProfileRequest extends BaseUserRequest
{
	ArrayList<String> userIds = new ArrayList<String>();
	ArrayList<PreferenceKey> profileKeys = new ArrayList<PreferenceKey>();
	@Override
	@SneakyThrows
	public JSONObject toJsonPacket()
	{
		JSONObject obj = super.toJsonPacket();
		// Null and empty lists are treated alike: the key is left out of the packet.
		if (userIds != null && !userIds.isEmpty())
		{
			JSONArray usersJa = new JSONArray();
			for (String userId : userIds)
			{
				usersJa.put(userId);
			}
			obj.put("user_ids", usersJa);
		}
		
		if (profileKeys != null && !profileKeys.isEmpty())
		{
			JSONArray profileKeysJa = new JSONArray();
			for (PreferenceKey key : profileKeys)
			{
				profileKeysJa.put(key.name());
			}
			obj.put("profile_keys", profileKeysJa);
		}

		return obj;
		}

	public ListPublicProfileRequest()
	{
		super();
	}

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
    	super.writeToParcel(dest, flags);

    	dest.writeStringList(userIds);
    	
    	// The count is written even when there are no keys, so the reader finds an int here in
    	// every case; for keys [A, B] the parcel gets 2, "A", "B".
    	if (profileKeys != null && !profileKeys.isEmpty())
    	{
    		dest.writeInt(profileKeys.size());
    		for (int i = 0 ; i < profileKeys.size() ; i++)
    		{
    			dest.writeString(profileKeys.get(i).name());
    		}
    	}
    	else
    	{
    		dest.writeInt(0);
    	}
    }

   public static final Parcelable.Creator<ListPublicProfileRequest> CREATOR = new ListPublicProfileRequestCreator();

	protected ListPublicProfileRequest(Parcel in)
	{
		super(in);
		// Field initializers have already run at this point, so the list is normally present and
		// is emptied before the parcelled ids are read into it.
		if (userIds == null)
		{
			userIds = new ArrayList<String>();
		}
		else
		{
			userIds.clear();
		}
		in.readStringList(userIds);

		int profileKeysSize = in.readInt();
		if (profileKeys == null)
		{
			profileKeys = new ArrayList<PreferenceKey>();
		}
		else
		{
			profileKeys.clear();
		}
		for (int i = 0 ; i < profileKeysSize ; i++)
		{
			// Each name must match a PreferenceKey constant, or valueOf throws and the object
			// cannot be rebuilt.
			profileKeys.add(PreferenceKey.valueOf(in.readString()));
		}
	}

}
