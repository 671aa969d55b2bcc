/*
 * Add-member reply: base response fields plus an optional group, parsed from a "group" object and
 * round-tripped through JSON and a Parcel.
 */
package com.fenvovel.user.group.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupAddMemberResponse extends BaseServiceResponse {
    /**
     * Null unless the reply had a "group" key; it is written to JSON only when set.
     */
    private TnGroup group;

    public GroupAddMemberResponse() {
        super();
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jsonpacket = super.toJsonPacket();
        if (this.group != null) {
            jsonpacket.put("group", this.group.toJsonPacket());
        }

        return jsonpacket;
    }

    @Override
    public final void fromJsonPacket(JSONObject jsonpacket) throws JSONException {
        super.fromJsonPacket(jsonpacket);
        // A missing key leaves group unchanged; a present one must hold group_id, created_by and
        // created_time, or TnGroup throws JSONException.
        if (jsonpacket.has("group")) {
            this.group = new TnGroup();
            this.group.fromJsonPacket(jsonpacket.getJSONObject("group"));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(this.group, i);
    }

    public static final Parcelable.Creator<GroupAddMemberResponse> CREATOR = new GroupAddMemberResponseCreator();

    protected GroupAddMemberResponse(Parcel parcel) {
        super(parcel);
        // Uses TnGroup's class loader to find its CREATOR; a null written by writeParcelable reads
        // back as null.
        this.group = parcel.readParcelable(TnGroup.class.getClassLoader());
    }
}
