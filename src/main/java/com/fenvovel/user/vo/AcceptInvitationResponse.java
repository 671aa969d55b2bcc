/*
 * Holds the Invitation returned by accepting an invitation, filled from the response JSON and
 * copied back out to JSON or a Parcel. fromJsonPacket reuses an existing Invitation object when
 * one is present. The parcel constructor reads the nested invitation with Invitation's class
 * loader, after the base response fields.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Defines a response from accepting an invitation.
 */
public class AcceptInvitationResponse extends BaseServiceResponse {

    Invitation invitation;

    public AcceptInvitationResponse ()
    { }

    /** {@inheritDoc} */
    @Override
    public final void fromJsonPacket (JSONObject json)
        throws JSONException
    {
        super.fromJsonPacket (json);
        if (json.has ("invitation")) {
            // Reusing the existing object updates it in place on repeated parses; a packet without
            // an invitation key leaves the previous value untouched.
            if (invitation == null)
                invitation = new Invitation ();
            invitation.fromJsonPacket (json.getJSONObject ("invitation"));
        }
    }

    /** {@inheritDoc} */
    @Override
    public JSONObject toJsonPacket ()
        throws JSONException
    {
        JSONObject json = super.toJsonPacket ();
        if (invitation != null) {
            json.put ("invitation", invitation.toJsonPacket ());
        }
        return json;
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel (Parcel target, int parcelFlags)
    {
        super.writeToParcel (target, parcelFlags);
        // writeParcelable records null too, so the parcel constructor always has one to read.
        target.writeParcelable (invitation, parcelFlags);

    }


    public static final Parcelable.Creator<AcceptInvitationResponse> CREATOR = new AcceptInvitationResponseCreator ();

    protected AcceptInvitationResponse(Parcel source)
    {
        super(source);
        // readParcelable needs a class loader that can find Invitation to instantiate it; a null
        // recorded by writeToParcel comes back as null.
        ClassLoader classLoader = Invitation.class.getClassLoader ();
        invitation = (Invitation)source.readParcelable (classLoader);
    }

}
