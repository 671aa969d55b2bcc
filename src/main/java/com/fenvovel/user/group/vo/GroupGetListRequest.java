/*
 * Group-list request: adds lazy_load_members to the base JSON and stores the flag in the Parcel as
 * an int.
 */
package com.fenvovel.user.group.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupGetListRequest extends BaseGroupServiceRequest {
    /**
     * Defaults to false; GroupService.getList sends it as a query parameter, not through this
     * JSON.
     */
    public boolean lazyLoadMembers;

    public GroupGetListRequest() {
        super();
    }

    @Override
    public JSONObject toJsonPacket() {
        try {
            JSONObject request = super.toJsonPacket();
            request.put("lazy_load_members", this.lazyLoadMembers);
            return request;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // Written as 1 or 0 and read back with readInt() > 0, so any positive value means true.
        parcel.writeInt(this.lazyLoadMembers ? 1 : 0);
    }

    public static final Parcelable.Creator<GroupGetListRequest> CREATOR = new GroupGetListRequestCreator();

    protected GroupGetListRequest(Parcel parcel) {
        super(parcel);
        this.lazyLoadMembers = parcel.readInt() > 0;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
