/*
 * Carries the saved Profile on top of the base response, parsed with Profile.fromJsonPacket and
 * written back with Profile.toJsonPacket.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response carrying the profile as saved.
 */
public class SaveProfileResponse extends BaseServiceResponse
{
	public Profile profile;

	public SaveProfileResponse()
	{
	}

	@Override
	public final void fromJsonPacket(JSONObject o) throws JSONException
	{
		super.fromJsonPacket(o);
		// An absent "profile" key leaves the field as it was, null for a fresh object; otherwise a
		// new Profile replaces any old one.
		if (o.has("profile"))
		{
			profile = new Profile();
			profile.fromJsonPacket(o.getJSONObject("profile"));
		}
	}

	@Override
	public JSONObject toJsonPacket() throws JSONException
	{
		JSONObject o = super.toJsonPacket();
		if (profile != null)
		{
			o.put("profile", profile.toJsonPacket());
		}
		return o;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		// A null profile is written as null and read back as null by readParcelable.
		dest.writeParcelable(profile, flags);
	}

	protected SaveProfileResponse(Parcel in)
	{
		super(in);
		profile = in.readParcelable(Profile.class.getClassLoader());
	}

	public static final Parcelable.Creator<SaveProfileResponse> CREATOR = new SaveProfileResponseCreator();
}
