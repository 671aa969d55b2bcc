/*
 * Event report reply that adds nothing to the base response: JSON and parcel handling all delegate
 * to BaseServiceResponse, and fromJsonPacket is final so subclasses cannot change parsing.
 */
package com.fenvovel.ad.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventResponse extends BaseServiceResponse
{
	public AdEventResponse() {super();}

	@Override
	public JSONObject toJsonPacket() throws JSONException
	{
		return super.toJsonPacket();
	}
	
	@Override
    public final void fromJsonPacket(JSONObject object) throws JSONException
    {
        super.fromJsonPacket(object);
    }

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
	}
	
	/**
	 * Reads exactly what writeToParcel writes, which is the base fields only.
	 */
	protected AdEventResponse(Parcel in)
	{
		super(in);
	}
	
	public static final Parcelable.Creator<AdEventResponse> CREATOR = new AdEventResponseCreator();
}
