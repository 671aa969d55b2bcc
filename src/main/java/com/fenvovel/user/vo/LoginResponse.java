/*
 * Login result carrying a token set and the user, legacy user and csr ids. fromJsonPacket fills
 * them from the packet after the base fields. The Parcel form writes the token set followed by the
 * three strings in a fixed order that the Parcel constructor mirrors.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponse extends BaseServiceResponse
{
     public LoginResponse() {
	}
	public TokenSet tokenSet;
     public String userId;
     public String legacyUserId;
     public String csrId;
     
	@Override
	public final void fromJsonPacket(JSONObject o) throws JSONException
	{
		super.fromJsonPacket(o);
		
        // When "token_set" is absent the previous tokenSet is kept, which is null on a freshly
        // built response.
        if (o.has("token_set"))
        {
        	tokenSet = new TokenSet();
			tokenSet.fromJson(o.getJSONObject("token_set"));
        }

        // Unlike tokenSet, each id is reset to null when its key is missing.
        userId = (o.has("user_id")) ?
        		o.getString("user_id") : null;

		legacyUserId = (o.has("legacy_user_id")) ?
				o.getString("legacy_user_id") : null;

        csrId = (o.has("csr_id")) ?
        		o.getString("csr_id") : null;

	}

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
    	super.writeToParcel(dest, flags);
    	dest.writeParcelable(tokenSet, flags);
    	dest.writeString(userId);
		dest.writeString(legacyUserId);
    	dest.writeString(csrId);
    }

	protected LoginResponse(Parcel in)
	{
		super(in);
		
		// Reads must match writeToParcel: token set, then userId, legacyUserId and csrId.
		tokenSet = in.readParcelable(TokenSet.class.getClassLoader());
		userId = in.readString();
		legacyUserId = in.readString();
		csrId = in.readString();
	}

   public static final Parcelable.Creator<LoginResponse> CREATOR = new LoginResponseCreator();

}
