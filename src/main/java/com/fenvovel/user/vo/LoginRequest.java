/*
 * Login request bundling user credentials, device details and optional session attributes.
 * toJsonPacket nests the credentials and device info as JSON objects, and adds
 * "session_attributes" built from the name-value pairs only when there are some. The Parcel form
 * is the base fields, then both nested parcelables, then the pair list, read back in the same
 * order.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.NameValuePair;

import java.util.ArrayList;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class LoginRequest extends BaseUserRequest
{
	public UserCredentials credentials;
	public DeviceInfo deviceInfo;
	public ArrayList<NameValuePair> sessionAttributes = new ArrayList<NameValuePair>();
	
	@Override
	@SneakyThrows
	public JSONObject toJsonPacket()
	{
		JSONObject obj = super.toJsonPacket();
		// Both credentials and deviceInfo must be set before serialising, since each is
		// dereferenced here with no null check.
		obj.put("credentials", credentials.toJsonPacket());
		obj.put("device_info", deviceInfo.toJsonPacket());
		if (!sessionAttributes.isEmpty())
		{
			obj.put("session_attributes", buildJsonFromPairs(sessionAttributes));
		}
		
		return obj;
	}
	
	public LoginRequest()
	{
		super();
	}
	
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
    	super.writeToParcel(dest, flags);
        dest.writeParcelable(credentials, flags);
        dest.writeParcelable(deviceInfo, flags);
        dest.writeTypedList(sessionAttributes);
    }
	
    public static final Parcelable.Creator<LoginRequest> CREATOR = new LoginRequestCreator();

	protected LoginRequest(Parcel in)
	{
		super(in);
        // Each nested object is read with its own class loader so that its creator can be found.
        credentials = in.readParcelable(UserCredentials.class.getClassLoader());
        deviceInfo = in.readParcelable(DeviceInfo.class.getClassLoader());
		in.readTypedList(sessionAttributes, NameValuePair.CREATOR);
	}

}
