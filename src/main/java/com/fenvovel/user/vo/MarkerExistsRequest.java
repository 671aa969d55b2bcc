/*
 * Request asking whether a given marker exists, sent as a nested "marker" JSON object and
 * parcelled as a nested Marker after the base fields.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class MarkerExistsRequest extends BaseUserRequest
{
	public Marker  marker;

	@Override
	@SneakyThrows
	public JSONObject toJsonPacket()
	{
		JSONObject obj = super.toJsonPacket();
		// marker must be set before serialising, since it is dereferenced here without a null
		// check.
		obj.put("marker", marker.toJsonPacket());
		return obj;
	}

	public MarkerExistsRequest()
	{
		super();
	}

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
    	super.writeToParcel(dest, flags);
    	dest.writeParcelable(marker, flags);
    }

   public static final Parcelable.Creator<MarkerExistsRequest> CREATOR = new MarkerExistsRequestCreator();

	protected MarkerExistsRequest(Parcel in)
	{
		super(in);

    	marker = in.readParcelable(Marker.class.getClassLoader());
	}

}
