/*
 * Request to follow another user: it adds follow_user_id to the base request's JSON and appends
 * the id after the base fields in a Parcel.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowRequest extends BaseUserRequest {
    String followUserId;

    public static final Parcelable.Creator<FollowRequest> CREATOR= new FollowRequestCreator();

    @Override
    public JSONObject toJsonPacket() {
        try {
            JSONObject jObj = super.toJsonPacket();
            // Under org.json, putting a null id removes the key rather than writing null.
            jObj.put("follow_user_id", followUserId);
            return jObj;
        } catch (JSONException e) {
            // sneakyThrow lets the JSONException escape even though this override declares no
            // checked exception. The throw keyword tells the compiler that this branch ends.
            throw FollowRequest.<RuntimeException>sneakyThrow(e);
        }
    }

    public FollowRequest() {
    }
    @Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(followUserId);
	}
	
	protected FollowRequest(Parcel in) {
		// Base fields come first, matching the order in writeToParcel.
		super(in);
		followUserId = in.readString();
		
	}

    // Rethrows the checked exception unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
