/*
 * Carries the answer to a marker existence check as one boolean. It is read from and written to
 * "exists" in JSON, and stored after the base fields as one byte in the Parcel.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class MarkerExistsResponse  extends BaseServiceResponse
{

    public boolean exists;
    
	public MarkerExistsResponse()
	{
	}

	@Override
	public final void fromJsonPacket(JSONObject o) throws JSONException
	{
		super.fromJsonPacket(o);

        // A missing key leaves exists unchanged, which is false on a new response.
        if (o.has("exists"))
        {
            exists = o.getBoolean("exists");
        }
	}

	@Override
	public JSONObject toJsonPacket() throws JSONException
	{
		JSONObject o = super.toJsonPacket();
        o.put("exists", exists);
		return o;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);

		// Encoded as 1 or 0; the constructor treats any non-zero byte as true.
		dest.writeByte((byte)(exists ? 1 : 0));
	}


	protected MarkerExistsResponse(Parcel in)
	{
		super(in);
		exists = in.readByte() != 0;
	}

   public static final Parcelable.Creator<MarkerExistsResponse> CREATOR = new MarkerExistsResponseCreator();

}
