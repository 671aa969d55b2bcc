/*
 * Add-member request: extends the base JSON with group_id when set and a member_user_ids array,
 * and appends the group id and the id list to the Parcel after the base fields.
 */
package com.fenvovel.user.group.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.User;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupAddMemberRequest extends BaseGroupServiceRequest {
    public String groupId;
    /**
     * Starts empty, so a fresh request sends "member_user_ids":[]; setting it to null drops the
     * key from the JSON.
     */
    public ArrayList<String> memberUserIds = new ArrayList<String>();
    private ArrayList<User> users = new ArrayList<User>();

    public GroupAddMemberRequest() {
        super();
    }

    @Override
    public JSONObject toJsonPacket() {
        try {
            JSONObject request = super.toJsonPacket();
            if (this.groupId != null) {
                request.put("group_id", this.groupId);
            }

            if (this.memberUserIds != null) {
                JSONArray donors = new JSONArray();
                for (String id : this.memberUserIds)
                    donors.put(id);

                request.put("member_user_ids", donors);
            }

            return request;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.groupId);
        parcel.writeStringList(this.memberUserIds);
    }

    /**
     * Parcelable entry point; it builds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<GroupAddMemberRequest> CREATOR = new GroupAddMemberRequestCreator();

    /**
     * super(parcel) reads the base fields first; the field initializers then create memberUserIds,
     * so readStringList has a list to fill, in the order writeToParcel wrote.
     */
    protected GroupAddMemberRequest(Parcel parcel) {
        super(parcel);
        this.groupId = parcel.readString();
        parcel.readStringList(this.memberUserIds);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
