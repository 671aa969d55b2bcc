/*
 * Adds an unfollow user id to the base user request and writes it after the base fields in both
 * the JSON packet and the parcel, where the constructor reads it back in the same position.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class UnFollowRequest extends BaseUserRequest {

    private String unfollowUserId;

    public UnFollowRequest() {
    }

    @Override
    public JSONObject toJsonPacket() {
        try {
            JSONObject json = super.toJsonPacket();

            json.put("unfollow_user_id", unfollowUserId);

            return json;
        } catch (Throwable e) {
            // sneakyThrow never returns, so the throw keyword here only satisfies the compiler; a
            // JSONException from the base packet or put reaches the caller unchanged even though
            // the method declares none.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(unfollowUserId);
    }

    protected UnFollowRequest(Parcel parcel) {
        super(parcel);
        unfollowUserId = parcel.readString();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final Parcelable.Creator<UnFollowRequest> CREATOR = new UnFollowRequestCreator();
}
