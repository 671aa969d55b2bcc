/*
 * Carries the saved marker on top of the base response, converting it to and from JSON and a
 * parcel.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response carrying the marker as saved.
 */
public class SaveMarkerResponse extends BaseServiceResponse
{
	public Marker marker;

	public SaveMarkerResponse()
	{
	}

	@Override
	public final void fromJsonPacket(JSONObject o) throws JSONException
	{
		super.fromJsonPacket(o);
		// Without a "marker" key the field keeps its previous value, which is null for a new
		// object.
		if (o.has("marker"))
		{
			marker = new Marker();
			marker.fromJsonPacket(o.getJSONObject("marker"));
		}
	}

	@Override
	public JSONObject toJsonPacket() throws JSONException
	{
		JSONObject o = super.toJsonPacket();
		if (marker != null)
		{
			o.put("marker", marker.toJsonPacket());
		}
		return o;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		// writeParcelable and readParcelable carry a null marker through as null.
		dest.writeParcelable(marker, flags);
	}

	protected SaveMarkerResponse(Parcel in)
	{
		super(in);
		marker = in.readParcelable(Marker.class.getClassLoader());
	}

	public static final Parcelable.Creator<SaveMarkerResponse> CREATOR = new SaveMarkerResponseCreator();
}
