/*
 * Wraps UserCredentials in a user request, emitting them as a nested JSON object under credentials
 * and passing them through a Parcel after the base request fields.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request to add credentials to a user.
 *
 */
public class AddCredentialsRequest extends BaseUserRequest {
    public static final Parcelable.Creator<AddCredentialsRequest> CREATOR = new AddCredentialsRequestCreator ();

	public String token;

	public UserCredentials credentials;

    /**
     * Constructor
     */
    public AddCredentialsRequest ()
    {
        super ();
    }

    /** {@inheritDoc} */
    @Override
	public JSONObject toJsonPacket ()
	{
		try {
			JSONObject json = super.toJsonPacket ();
			// credentials must be set before serialising, since its own toJsonPacket supplies the
			// nested object.
			json.put ("credentials", this.credentials.toJsonPacket ());
			return json;
		} catch (JSONException e) {
			throw sneakyThrow (e);
		}
	}

    /** {@inheritDoc} */
    @Override
    public void writeToParcel (Parcel parcel, int flags)
    {
        super.writeToParcel (parcel, flags);
        parcel.writeParcelable (credentials, flags);
    }

    protected AddCredentialsRequest(Parcel parcel)
    {
        super (parcel);
        // Read at the same position writeToParcel wrote it, using UserCredentials' class loader so
        // the nested type can be instantiated.
        credentials = parcel.readParcelable(UserCredentials.class.getClassLoader());
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
