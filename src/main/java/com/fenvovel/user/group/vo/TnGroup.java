/*
 * One group record: id, name, creator, creation time, optional channel and description, and a list
 * of members. It converts to and from JSON with snake_case keys, and to and from a Parcel, where
 * the write order and the read order must match field for field.
 */
package com.fenvovel.user.group.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TnGroup implements JsonPacket {
    private String channelId;
    private String createdBy;
    private String groupDesc;
    public String groupId;
    private String groupName;
    /**
     * Boxed, so it is null until set; fromJsonPacket always sets it because created_time is
     * required there.
     */
    private Long createdTime;
    /**
     * Starts empty; parsing replaces it only when "members" holds at least one entry, so an empty
     * array keeps the existing list.
     */
    private ArrayList<GroupMember> members = new ArrayList<GroupMember>();

    public TnGroup() {
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jsongroup = new JSONObject();
        jsongroup.put("group_id", this.groupId);
        jsongroup.put("group_name", this.groupName);
        jsongroup.put("created_by", this.createdBy);
        jsongroup.put("created_time", this.createdTime);
        // Members are written only when there is at least one, so an empty list and a null list
        // both leave the key out.
        int n = this.members == null ? 0 : this.members.size();
        if (n > 0) {
            JSONArray jsonMembers = new JSONArray();
            for (int i = 0; i < n; ++i) {
                jsonMembers.put(this.members.get(i).toJsonPacket());
            }
            jsongroup.put("members", jsonMembers);
        }
        // Optional keys are written only when set, matching the has() checks in fromJsonPacket.
        if (this.channelId != null) {
            jsongroup.put("channel_id", this.channelId);
        }
        if (this.groupDesc != null) {
            jsongroup.put("group_desc", this.groupDesc);
        }

        return jsongroup;
    }

    public final void fromJsonPacket(JSONObject jsongroup) throws JSONException {
        // group_id, created_by and created_time are required and throw JSONException when absent;
        // group_name falls back to an empty string.
        this.groupId = jsongroup.getString("group_id");
        this.groupName = jsongroup.optString("group_name", "");
        this.createdBy = jsongroup.getString("created_by");
        this.createdTime = jsongroup.getLong("created_time");
        if (jsongroup.has("members")) {
            JSONArray jsonMembers = jsongroup.getJSONArray("members");
            int n = jsonMembers == null ? 0 : jsonMembers.length();
            if (n > 0) {
                // Assigned before the loop, so a member without member_id throws while this list
                // holds only the members read before it.
                this.members = new ArrayList<GroupMember>(n);
                for (int i = 0; i < n; ++i) {
                    GroupMember member = new GroupMember();
                    JSONObject jsonmember = jsonMembers.getJSONObject(i);
                    member.memberId = jsonmember.getString("member_id");
                    // updated_time is optional; a member without it keeps 0.
                    if (jsonmember.has("updated_time")) {
                        member.updatedTime = jsonmember.getLong("updated_time");
                    }
                    this.members.add(member);
                }
            }
        }
        if (jsongroup.has("channel_id")) {
            this.channelId = jsongroup.getString("channel_id");
        }
        if (jsongroup.has("group_desc")) {
            this.groupDesc = jsongroup.getString("group_desc");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order here is channel, creator, description, id, name, time, members; the Parcel
        // constructor reads in exactly this order.
        parcel.writeString(this.channelId);
        parcel.writeString(this.createdBy);
        parcel.writeString(this.groupDesc);
        parcel.writeString(this.groupId);
        parcel.writeString(this.groupName);
        // A null createdTime is written as 0. This only happens when the object was not
        // built from JSON.
        parcel.writeLong(this.createdTime == null ? 0L : this.createdTime);
        parcel.writeTypedList(this.members);
    }

    public static final Parcelable.Creator<TnGroup> CREATOR = new TnGroupCreator();

    protected TnGroup(Parcel parcel) {
        this.channelId = parcel.readString();
        this.createdBy = parcel.readString();
        this.groupDesc = parcel.readString();
        this.groupId = parcel.readString();
        this.groupName = parcel.readString();
        // Read as a primitive long, so a createdTime written as 0 comes back as 0, not null.
        this.createdTime = parcel.readLong();
        // Fills the list made by the field initializer, using GroupMember.CREATOR.
        parcel.readTypedList(this.members, GroupMember.CREATOR);
    }
}
