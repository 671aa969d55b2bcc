/*
 * Reads and writes the base response fields and then an optional token set, in JSON and in parcel
 * form.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response to a token refresh, carrying the new token set.
 */
public class RefreshTokenResponse extends BaseServiceResponse
{
	public TokenSet tokenSet;

	public RefreshTokenResponse()
	{
	}

	@Override
	public final void fromJsonPacket(JSONObject o) throws JSONException
	{
		// Base fields are parsed first; calling this again on the same object keeps any earlier
		// tokenSet when the new packet has no "token_set" key.
		super.fromJsonPacket(o);

		// The token set stays null when the key is absent.
		if (o.has("token_set"))
		{
			tokenSet = new TokenSet();
			tokenSet.fromJson(o.getJSONObject("token_set"));
		}
	}

	@Override
	public JSONObject toJsonPacket() throws JSONException
	{
		JSONObject o = super.toJsonPacket();
		if (tokenSet != null)
		{
			o.put("token_set", tokenSet.toJsonPacket());
		}
		return o;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		// writeParcelable takes a null token set and readParcelable then returns null, so an
		// absent set stays absent after the round trip.
		dest.writeParcelable(tokenSet, flags);
	}

	protected RefreshTokenResponse(Parcel in)
	{
		super(in);
		tokenSet = in.readParcelable(TokenSet.class.getClassLoader());
	}

	public static final Parcelable.Creator<RefreshTokenResponse> CREATOR = new RefreshTokenResponseCreator();
}
