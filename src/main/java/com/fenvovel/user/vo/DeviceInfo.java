/*
 * Value object for six device strings that it turns into a JSON object and writes to or reads from
 * an Android Parcel. The parcel constructor reads the strings in exactly the order writeToParcel
 * writes them. CREATOR, through DeviceInfoCreator, relies on that order to rebuild instances.
 * toString shows the JSON form, and falls back to Object.toString if building it throws.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device details sent with register and login requests as "device_info".
 */
public class DeviceInfo implements JsonPacket
{
	public String deviceId;
	public String advertisingId;
	public String macAddress;
	public String platform;
	public String osVersion;
	public String model;

	public DeviceInfo()
	{
	}

	@Override
	public JSONObject toJsonPacket() throws JSONException
	{
		// A new JSON object is built on every call, so the result reflects the current field
		// values.
		JSONObject obj = new JSONObject();
		// org.json drops a key whose value is null, so unset fields are absent.
		obj.put("device_id", deviceId);
		obj.put("advertising_id", advertisingId);
		obj.put("mac_address", macAddress);
		obj.put("platform", platform);
		obj.put("os_version", osVersion);
		obj.put("model", model);
		return obj;
	}

	@Override
	public String toString()
	{
		try
		{
			return toJsonPacket().toString();
		}
		catch (JSONException e)
		{
			// A JSONException falls back to the default class-and-hash text instead of
			// propagating.
			return super.toString();
		}
	}

	@Override
	public int describeContents()
	{
		// 0 means the contents include no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The write order is deviceId, advertisingId, macAddress, platform, osVersion, model. A
		// new field has to go at the same position in the parcel constructor.
		dest.writeString(deviceId);
		dest.writeString(advertisingId);
		dest.writeString(macAddress);
		dest.writeString(platform);
		dest.writeString(osVersion);
		dest.writeString(model);
	}

	protected DeviceInfo(Parcel in)
	{
		deviceId = in.readString();
		advertisingId = in.readString();
		macAddress = in.readString();
		platform = in.readString();
		osVersion = in.readString();
		model = in.readString();
	}

	/**
	 * Parcel finds this public static CREATOR field to rebuild a DeviceInfo.
	 */
	public static final Parcelable.Creator<DeviceInfo> CREATOR = new DeviceInfoCreator();
}
