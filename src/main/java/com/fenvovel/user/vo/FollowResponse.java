/*
 * Response to a follow request that carries only the base response fields. JSON parsing and Parcel
 * reading and writing all delegate to BaseServiceResponse.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowResponse extends BaseServiceResponse {

    @Override
    public final void fromJsonPacket(JSONObject jObj) throws JSONException {
        super.fromJsonPacket(jObj);
    }

    public static final Parcelable.Creator<FollowResponse> CREATOR= new FollowResponseCreator();

    public FollowResponse() {
    }
    @Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}
	
	protected FollowResponse(Parcel in) {
		super(in);
	}
}
