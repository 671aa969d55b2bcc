/*
 * Response carrying a password reset token on top of the base response fields. The token maps to
 * the reset_token key in JSON and is read and written after the base fields in a Parcel.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPasswordResetTokenResponse extends BaseServiceResponse {

    private String resetToken;
    
    public GetPasswordResetTokenResponse() {
        super();
    }
    
    @Override
    public final void fromJsonPacket(JSONObject jsonObj) throws JSONException {
        super.fromJsonPacket(jsonObj);
        
        // Without the key, the token becomes null.
        this.resetToken = jsonObj.has("reset_token") ? jsonObj.getString("reset_token") : null;
    }
    
    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jsonObj = super.toJsonPacket();
        // A null token removes reset_token from the object, as org.json's put does for null.
        jsonObj.put("reset_token", resetToken);
        
        return jsonObj;
    }
    
    public static final Parcelable.Creator<GetPasswordResetTokenResponse> CREATOR = new GetPasswordResetTokenResponseCreator();
    
    protected GetPasswordResetTokenResponse(Parcel in) {
        // Base fields first, then the token, in writeToParcel's order.
        super(in);
        this.resetToken = in.readString();
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(resetToken);
    }
}
