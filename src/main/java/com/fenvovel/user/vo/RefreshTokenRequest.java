/*
 * Adds a refresh token and a user id to the base user request, writing them after the base fields
 * in both JSON and parcel form.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * Request for a new token set in exchange for the refresh token; sent as query parameters.
 */
public class RefreshTokenRequest extends BaseUserRequest
{
	public String refreshToken;

	public String userId;

	@Override
	@SneakyThrows
	public JSONObject toJsonPacket()
	{
		JSONObject obj = super.toJsonPacket();
		obj.put("refresh_token", refreshToken);
		obj.put("user_id", userId);

		return obj;
	}

	public RefreshTokenRequest()
	{
		super();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The base fields go first because the parcel constructor calls super(in) before reading
		// these two strings.
		super.writeToParcel(dest, flags);
		dest.writeString(refreshToken);
		dest.writeString(userId);
	}

	public static final Parcelable.Creator<RefreshTokenRequest> CREATOR = new RefreshTokenRequestCreator();

	protected RefreshTokenRequest(Parcel in)
	{
		super(in);
		refreshToken = in.readString();
		userId = in.readString();
	}
}
