/*
 * Remove-member request: same JSON and Parcel layout as the add request, with group_id when set
 * and a member_user_ids array after the base fields.
 */
package com.fenvovel.user.group.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupRemoveMemberRequest extends BaseGroupServiceRequest {
    public String groupId;
    /**
     * GroupMemberTask clears this list and refills it with just the user id to remove, so the
     * server receives a one-element array such as ["u1"].
     */
    public ArrayList<String> memberUserIds = new ArrayList<String>();

    public GroupRemoveMemberRequest() {
        super();
    }

    @Override
    public JSONObject toJsonPacket() {
        try {
            JSONObject request = super.toJsonPacket();
            if (this.groupId != null) {
                request.put("group_id", this.groupId);
            }

            // A null list omits member_user_ids; an empty list sends [].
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

    public static final Parcelable.Creator<GroupRemoveMemberRequest> CREATOR = new GroupRemoveMemberRequestCreator();

    /**
     * Field initializers run after super(parcel), so memberUserIds exists before readStringList
     * fills it.
     */
    protected GroupRemoveMemberRequest(Parcel parcel) {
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
