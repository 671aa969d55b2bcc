/*
 * Detail reply holding one advertisement, moved to and from JSON under the "ad" key and to and
 * from Android parcels after the base response fields. The advertisement starts as an empty
 * RichAdvertisement, so a reply without "ad" leaves that empty object in place rather than null.
 */
package com.fenvovel.ad.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class AdDetailResponse extends BaseServiceResponse
{
	public RichAdvertisement advertisement = new RichAdvertisement();

	public AdDetailResponse() {super();}

	protected AdDetailResponse(Parcel in)
	{
		super(in);
		// Reads the advertisement straight after the base fields, the same position where
		// writeToParcel writes it.
		advertisement = new RichAdvertisement(in);
	}

	public static final Parcelable.Creator<AdDetailResponse> CREATOR = new AdDetailResponseCreator();

	@Override
	public JSONObject toJsonPacket() throws JSONException
	{
		JSONObject object = super.toJsonPacket();
		if(advertisement != null)
		    object.put("ad", advertisement.toJsonPacket());
		return object;
	}
	
	@Override
    public final void fromJsonPacket(JSONObject object) throws JSONException
    {
        super.fromJsonPacket(object);
        if(object.has("ad"))
        {
        	JSONObject adObject = object.getJSONObject("ad");
        	RichAdvertisement a = new RichAdvertisement();
        	a.fromJsonPacket(adObject);
        	// Assigned only after parsing succeeds, so a parse failure keeps the previous
        	// advertisement.
        	this.advertisement = a;
        }
    }

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		if(advertisement != null)
		    advertisement.writeToParcel(dest, flags);
	}
}
