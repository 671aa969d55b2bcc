/*
 * One group member: its id and update time, written to JSON and to a Parcel; TnGroup sets both
 * fields directly when it parses members.
 */
package com.fenvovel.user.group.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupMember implements JsonPacket {
    String memberId;
    /**
     * Stays 0 when the JSON member has no updated_time.
     */
    long updatedTime;

    public GroupMember() {
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jsonpacket = new JSONObject();
        jsonpacket.put("member_id", this.memberId);
        jsonpacket.put("updated_time", this.updatedTime);

        return jsonpacket;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GroupMember> CREATOR = new GroupMemberCreator();

    /**
     * Reads the time before the id, the order writeToParcel uses; changing only one side breaks
     * parcelling.
     */
    protected GroupMember(Parcel parcel) {
        this.updatedTime = parcel.readLong();
        this.memberId = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.updatedTime);
        parcel.writeString(this.memberId);
    }
}
