/*
 * Adds no state to the base service response: JSON reading, parcel writing and parcel reading all
 * delegate to the base, and fromJsonPacket is final, so subclasses cannot extend parsing.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UnFollowResponse extends BaseServiceResponse {


    public UnFollowResponse() {
    }

    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        super.fromJsonPacket(json);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
    }

    protected UnFollowResponse(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<UnFollowResponse> CREATOR = new UnFollowResponseCreator();

}
