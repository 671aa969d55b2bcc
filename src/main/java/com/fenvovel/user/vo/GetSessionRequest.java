/*
 * Session request with no fields of its own. Its JSON and Parcel form are those of
 * BaseUserRequest, and CREATOR rebuilds it from a Parcel.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class GetSessionRequest extends BaseUserRequest {

    public static final Parcelable.Creator<GetSessionRequest> CREATOR = new GetSessionRequestCreator();

    public GetSessionRequest() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected GetSessionRequest(Parcel in) {
        super(in);
    }
}
