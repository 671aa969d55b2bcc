/*
 * Builds the registration packet on top of the base user request: credentials and device info are
 * always included, and the extra name/value pairs only when present. Parcel order is base fields,
 * credentials, device info, then the pair list.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.NameValuePair;

import java.util.ArrayList;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * Request to register a new user with credentials, device details and optional extra parameters.
 */
public class RegisterRequest extends BaseUserRequest
{
	public UserCredentials credentials;
	public DeviceInfo deviceInfo;
	/**
	 * Initialised here so the parcel constructor, which runs field initialisers right after
	 * super(in), has a list for readTypedList to fill.
	 */
	public ArrayList<NameValuePair> extraParams = new ArrayList<NameValuePair>();

	@Override
	@SneakyThrows
	public JSONObject toJsonPacket()
	{
		JSONObject obj = super.toJsonPacket();
		// Both credentials and deviceInfo must be set first; a null one throws
		// NullPointerException here.
		obj.put("credentials", credentials.toJsonPacket());
		obj.put("device_info", deviceInfo.toJsonPacket());
		// Extra parameters (such as BILLING_ID) are sent only when at least one pair exists.
		if (extraParams != null && !extraParams.isEmpty())
		{
			obj.put("extra_params", buildJsonFromPairs(extraParams));
		}

		return obj;
	}

	public RegisterRequest()
	{
		super();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeParcelable(credentials, flags);
		dest.writeParcelable(deviceInfo, flags);
		dest.writeTypedList(extraParams);
	}

	public static final Parcelable.Creator<RegisterRequest> CREATOR = new RegisterRequestCreator();

	protected RegisterRequest(Parcel in)
	{
		super(in);
		credentials = in.readParcelable(UserCredentials.class.getClassLoader());
		deviceInfo = in.readParcelable(DeviceInfo.class.getClassLoader());
		in.readTypedList(extraParams, NameValuePair.CREATOR);
	}
}
