/*
 * Group-list reply: parses a "groups" array into TnGroup objects and writes them back to JSON or a
 * Parcel.
 */
package com.fenvovel.user.group.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupGetListResponse extends BaseServiceResponse {
    /**
     * Starts empty, so a reply without "groups" gives GroupService an empty list rather than null.
     */
    public ArrayList<TnGroup> groups = new ArrayList<TnGroup>();

    public GroupGetListResponse() {
        super();
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jsonpacket = super.toJsonPacket();
        if (this.groups != null) {
            JSONArray jsonArray = new JSONArray();
            for (TnGroup group : this.groups) {
                jsonArray.put(group.toJsonPacket());
            }
            jsonpacket.put("groups", jsonArray);
        }

        return jsonpacket;
    }

    @Override
    public final void fromJsonPacket(JSONObject jsonpacket) throws JSONException {
        super.fromJsonPacket(jsonpacket);
        // Appends to the current list instead of replacing it, so a reply with two entries adds
        // two groups, and parsing twice would hold four.
        if (jsonpacket.has("groups")) {
            JSONArray tmpArray = jsonpacket.getJSONArray("groups");
            for (int i = 0; i < tmpArray.length(); i++) {
                TnGroup group = new TnGroup();
                // Each entry must be an object with group_id, created_by and created_time;
                // otherwise JSONException stops parsing, and the groups added so far stay in the
                // list.
                group.fromJsonPacket(tmpArray.getJSONObject(i));
                this.groups.add(group);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeTypedList(this.groups);
    }

    public static final Parcelable.Creator<GroupGetListResponse> CREATOR = new GroupGetListResponseCreator();

    protected GroupGetListResponse(Parcel parcel) {
        super(parcel);
        // Fills the list created by the field initializer using TnGroup.CREATOR, matching
        // writeTypedList.
        parcel.readTypedList(this.groups, TnGroup.CREATOR);
    }
}
