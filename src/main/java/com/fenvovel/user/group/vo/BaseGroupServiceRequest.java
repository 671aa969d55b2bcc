/*
 * Common base for group requests: holds the token and user id, and writes them as secure_token and
 * user_id in JSON and after the base fields in a Parcel. Subclasses add their own fields to the
 * object this class returns.
 */
package com.fenvovel.user.group.vo;

import android.os.Parcel;

import com.fenvovel.foundation.vo.BaseServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseGroupServiceRequest extends BaseServiceRequest {
    public String secureToken;
    public String userId;

    public BaseGroupServiceRequest() {
        super();
    }

    @Override
    public JSONObject toJsonPacket() {
        try {
            JSONObject request = new JSONObject();
            // Checked before any put, so a missing token or user id fails the whole serialisation
            // with IllegalStateException instead of producing a partial request.
            if (secureToken == null) {
                throw new IllegalStateException("secureToken is necessary.");
            }
            request.put("secure_token", secureToken);

            if (userId == null) {
                throw new IllegalStateException("userId is necessary.");
            }
            request.put("user_id", userId);

            return request;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(secureToken);
        parcel.writeString(userId);
    }

    /**
     * Reads in the order writeToParcel writes: base fields, token, then user id.
     */
    protected BaseGroupServiceRequest(Parcel parcel) {
        super(parcel);
        this.secureToken = parcel.readString();
        this.userId = parcel.readString();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
