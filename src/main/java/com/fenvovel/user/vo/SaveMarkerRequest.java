/*
 * Wraps one marker in the base user request, nesting it as "marker" in JSON and as a parcelable
 * after the base fields.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * Request to create, update or delete (isDeleted) a user marker, found by its label.
 */
public class SaveMarkerRequest extends BaseUserRequest
{
	public Marker marker;

	@Override
	@SneakyThrows
	public JSONObject toJsonPacket()
	{
		JSONObject obj = super.toJsonPacket();
		// The marker must be set before this call; a null one throws NullPointerException.
		obj.put("marker", marker.toJsonPacket());

		return obj;
	}

	public SaveMarkerRequest()
	{
		super();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		// Written after the base fields, matching the constructor's read order.
		dest.writeParcelable(marker, flags);
	}

	public static final Parcelable.Creator<SaveMarkerRequest> CREATOR = new SaveMarkerRequestCreator();

	protected SaveMarkerRequest(Parcel in)
	{
		super(in);
		marker = in.readParcelable(Marker.class.getClassLoader());
	}
}
