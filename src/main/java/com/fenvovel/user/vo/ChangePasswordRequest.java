/*
 * Carries the existing secret and the new password alongside the base user request fields, as
 * existing_secret and fresh_password in JSON and as two trailing strings in a Parcel.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Defines a password change request.
 *
 */
public class ChangePasswordRequest extends BaseUserRequest {


    private String existingSecret;
    private String freshPassword;

    public ChangePasswordRequest ()
    { }

    /** {@inheritDoc} */
    @Override
    public JSONObject toJsonPacket ()
    {
        try {
            JSONObject json = super.toJsonPacket ();
            // Either value left null drops its key from the packet, since put with null removes
            // the mapping.
            json.put ("existing_secret", existingSecret);
            json.put ("fresh_password", freshPassword);
            return json;
        } catch (JSONException e) {
            throw sneakyThrow (e);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel (Parcel target, int parcelFlags)
    {
        super.writeToParcel (target, parcelFlags);
        target.writeString (existingSecret);
        target.writeString (freshPassword);
    }


    public static final Parcelable.Creator<ChangePasswordRequest> CREATOR = new ChangePasswordRequestCreator ();

    protected ChangePasswordRequest(Parcel source)
    {
        super(source);
        // Read order must match writeToParcel: existing secret first, then the new password.
        existingSecret = source.readString ();
        freshPassword = source.readString ();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
