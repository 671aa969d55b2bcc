/*
 * Holds the token set returned after a password change. It is parsed from token_set when present
 * and written back to JSON and to a Parcel after the base response fields.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Defines the response to a password change request.
 *
 */
public class ChangePasswordResponse extends BaseServiceResponse {

    private TokenSet tokenSet;

    public ChangePasswordResponse ()
    { }

    /** {@inheritDoc} */
    @Override
    public final void fromJsonPacket (JSONObject json)
        throws JSONException
    {
        super.fromJsonPacket (json);

        if (json.has("token_set")) {
            // A fresh TokenSet replaces any old one; without the key the previous value is kept.
            tokenSet = new TokenSet();
            tokenSet.fromJson(json.getJSONObject("token_set"));
        }
    }

    /** {@inheritDoc} */
    @Override
    public JSONObject toJsonPacket ()
        throws JSONException
    {
        JSONObject json = super.toJsonPacket ();

        if (tokenSet != null) {
            json.put("token_set", tokenSet.toJsonPacket());
        }
        
        return json;
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel (Parcel target, int parcelFlags)
    {
        super.writeToParcel (target, parcelFlags);
        target.writeParcelable(tokenSet, parcelFlags);
    }

    public static final Parcelable.Creator<ChangePasswordResponse> CREATOR = new ChangePasswordResponseCreator ();

    protected ChangePasswordResponse(Parcel source)
    {
        super(source);
        // TokenSet's class loader lets readParcelable instantiate the nested object; a null
        // written by writeParcelable reads back as null.
        tokenSet  = source.readParcelable(TokenSet.class.getClassLoader());
    }
}
