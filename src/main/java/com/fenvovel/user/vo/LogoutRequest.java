/*
 * Logout request that carries the refresh token in JSON as "refresh_token" and in the Parcel after
 * the base request fields.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class LogoutRequest extends BaseUserRequest
{
	public String refreshToken;
	
	@Override
	@SneakyThrows
	public JSONObject toJsonPacket()
	{
		JSONObject obj = super.toJsonPacket();
		// A null token is passed straight to put, which in org.json removes the key, so the packet
		// then has no "refresh_token" entry.
		obj.put("refresh_token", refreshToken);
		
		return obj;
	}
	
	public LogoutRequest()
	{
		super();
	}
	
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
    	super.writeToParcel(dest, flags);
        dest.writeString(refreshToken);
    }
	
    public static final Parcelable.Creator<LogoutRequest> CREATOR = new LogoutRequestCreator();

	protected LogoutRequest(Parcel in)
	{
		super(in);
        refreshToken = in.readString();
	}

}
