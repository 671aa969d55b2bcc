package com.fenvovel.user.vo;

import android.os.Parcel;

import com.fenvovel.foundation.vo.BaseServiceRequest;
import com.fenvovel.foundation.vo.NameValuePair;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base class for all user service requests.
 *
 */
public abstract class BaseUserRequest extends BaseServiceRequest {
	/**
	 * Security token that provides the authority to perform the operation.
	 */
	public String secureToken;

    public String applicationId;

    public String applicationSignature;

    /**
     * Aliases of applicationId and applicationSignature (deviceSecret or appKey for
     * the signature); the packet and the parcel carry them under the names above.
     */
    public String appId;
    public String deviceSecret;
    public String appKey;

    /**
     * Constructor
     */
    public BaseUserRequest ()
    {
        super();
        
    }


    /** {@inheritDoc} */
	@Override
	public JSONObject toJsonPacket ()
	{
		try {
			copyAliasesToFields ();
			// Starts from an empty object and does not call the superclass, so only these three
			// optional fields form the base packet.
			JSONObject json = new JSONObject ();
			// Each field is added only when set, so unset fields are omitted rather than sent as
			// null.
			if (this.applicationId != null)
				json.put ("application_id", this.applicationId);
			if (this.applicationSignature != null)
				json.put ("application_signature", this.applicationSignature);
			if (this.secureToken != null)
				json.put ("secure_token", this.secureToken);
			return json;
		} catch (JSONException e) {
			throw sneakyThrow (e);
		}
	}

    /** {@inheritDoc} */
    @Override
    public void writeToParcel (Parcel parcel, int flags)
    {
        // Write order is secureToken, applicationId, applicationSignature, and every subclass
        // appends its own fields after these.
        super.writeToParcel (parcel, flags);
        parcel.writeString (secureToken);
        parcel.writeString (applicationId);
        parcel.writeString (applicationSignature);
    }

    protected BaseUserRequest(Parcel parcel)
    {
        // Must read in exactly the order writeToParcel writes.
        super (parcel);
        this.secureToken  = parcel.readString ();
        this.applicationId  = parcel.readString ();
        this.applicationSignature  = parcel.readString ();
    }

    /** {@inheritDoc} */
    @Override
    public void copyAliasesToFields ()
    {
        super.copyAliasesToFields ();
        if (this.applicationId == null)
            this.applicationId = this.appId;
        if (this.applicationSignature == null)
            this.applicationSignature = this.deviceSecret != null ? this.deviceSecret : this.appKey;
    }

    /**
     * Builds a JSON object given a List of NameValuePairs
     * @param values A List of NameValuePair objects
     * @return The JSONObject built from the NameValuePair list
     */
    public static JSONObject buildJsonFromPairs(List<NameValuePair> values) {
        // A null list throws a NullPointerException; an empty list yields {}.
        JSONObject json = new JSONObject();
        try {
            for (NameValuePair nv : values) {
                // A later pair with the same name overwrites an earlier one.
                json.put(nv.name, nv.value);
            }
        } catch (JSONException e) {
            // A failing pair is logged, and the pairs added so far are still returned.
            e.printStackTrace();
        }
        return json;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T
    {
        // The unchecked cast lets a JSONException escape an undeclared method without wrapping.
        throw (T) thrown;
    }
}
