/*
 * Carries an invitation ID on top of the base user request fields, sending it as JSON under
 * invitation_id and copying it through a Parcel. The parcel constructor reads base fields first
 * and then the ID, the same order writeToParcel writes them.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Defines a request for accepting an invitation.
 */
public class AcceptInvitationRequest extends BaseUserRequest {

    // The invitation ID.
    String invitationId;

    public AcceptInvitationRequest ()
    { }

    /** {@inheritDoc} */
    @Override
	public JSONObject toJsonPacket ()
	{
        try {
            JSONObject json = super.toJsonPacket ();
            // A null invitationId drops the key, since put with a null value removes the mapping
            // in org.json.
            json.put ("invitation_id", invitationId);
            return json;
        } catch (JSONException e) {
            // JSONException is checked but toJsonPacket declares none here, so sneakyThrow
            // rethrows it unchanged; the throw keyword only satisfies the compiler.
            throw sneakyThrow (e);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel (Parcel target, int parcelFlags)
    {
        super.writeToParcel (target, parcelFlags);
        target.writeString (invitationId);
    }


    public static final Parcelable.Creator<AcceptInvitationRequest> CREATOR = new AcceptInvitationRequestCreator ();

    protected AcceptInvitationRequest(Parcel source)
    {
        super(source);
        invitationId = source.readString ();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T
    {
        throw (T) thrown;
    }

}
