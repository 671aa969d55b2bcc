/*
 * Request for a user's contact details keyed by user_id. The id follows the base fields in both
 * JSON and Parcel.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMyContactRequest extends BaseUserRequest {
    private String /*user_id*/ userId;
    private static String userIdKey = "user_id";

    public static final Parcelable.Creator<GetMyContactRequest> CREATOR = new GetMyContactRequestCreator();

    public GetMyContactRequest() {

    }

    @Override
    public JSONObject toJsonPacket() {
        try {
            JSONObject jObj = super.toJsonPacket();
            // A null userId leaves user_id out of the object, because org.json's put removes the
            // key for null.
            jObj.put(userIdKey, userId);
            return jObj;
        } catch (JSONException e) {
            // Rethrows the JSONException unchanged through the undeclared path.
            throw GetMyContactRequest.<RuntimeException>sneakyThrow(e);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(userId);
    }

    protected GetMyContactRequest(Parcel in) {
        // Base fields first, then the id, in writeToParcel's order.
        super(in);
        userId = in.readString();
    }

    // Rethrows the checked exception unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
