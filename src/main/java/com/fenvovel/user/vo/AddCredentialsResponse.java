/*
 * Captures what adding credentials returns: an optional token set plus three ID strings. They are
 * parsed from JSON, re-emitted as JSON and copied through a Parcel in one fixed order.
 * fromJsonPacket builds a fresh TokenSet only when token_set is present, so an earlier value
 * survives a packet without it.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response from carrying out the AddCredentials operation.
 *
 */

public class AddCredentialsResponse extends BaseServiceResponse {
    public static final Parcelable.Creator<AddCredentialsResponse> CREATOR = new AddCredentialsResponseCreator ();

	/**
	 * The token set of the user.
	 */
	public TokenSet tokenSet;

    /**
	 * The CSR ID
	 */
	public String csrId;

    /**
	 * The legacy user ID
	 */
	public String legacyUserId;

    /**
	 * The user ID
	 */
	public String userId;

    /**
     * Constructor
     */
    public AddCredentialsResponse ()
    {
        super ();
    }

    /** {@inheritDoc} */
    @Override
	public final void fromJsonPacket (JSONObject json)
		throws JSONException
	{
		super.fromJsonPacket (json);
		if (json.has ("token_set"))
		{
			this.tokenSet = new TokenSet();
			this.tokenSet.fromJson (json.getJSONObject("token_set"));
		}

		// optString yields an empty string, not null, for a missing key, so after parsing these
		// three IDs are never null.
		this.csrId = json.optString ("csr_id");
		this.legacyUserId = json.optString ("legacy_user_id");
		this.userId = json.optString ("user_id");
	}

    /** {@inheritDoc} */
    @Override
	public JSONObject toJsonPacket ()
		throws JSONException
	{
		JSONObject json = super.toJsonPacket ();
		if (this.tokenSet != null)
			json.put ("token_set", this.tokenSet.toJsonPacket ());
		// A null ID drops its key because put with null removes the mapping; IDs filled by
		// fromJsonPacket are empty strings and are written as such.
		json.put ("csr_id", this.csrId);
		json.put ("legacy_user_id", this.legacyUserId);
		json.put ("user_id", this.userId);

		return json;
	}

    /** {@inheritDoc} */
    @Override
    public void writeToParcel (Parcel parcel, int flags)
    {
        super.writeToParcel (parcel, flags);
        // Order here must match the parcel constructor: token set, csrId, legacyUserId, userId.
        parcel.writeParcelable (tokenSet, flags);
        parcel.writeString (csrId);
        parcel.writeString (legacyUserId);
        parcel.writeString (userId);
    }

    protected AddCredentialsResponse(Parcel parcel)
    {
        super (parcel);
        tokenSet = parcel.readParcelable (TokenSet.class.getClassLoader ());
        csrId = parcel.readString ();
        legacyUserId = parcel.readString ();
        userId = parcel.readString ();
    }
}
