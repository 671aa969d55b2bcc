package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class SyncRequest extends BaseUserRequest {

    public SyncTargetType type;
    public long lastSyncTimestamp;

    public static final Parcelable.Creator<SyncRequest> CREATOR = new SyncRequestCreator();

    public SyncRequest(){}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(type.name());
        dest.writeLong(lastSyncTimestamp);
    }

    /**
     * Must read type and timestamp in the order writeToParcel writes them; type must be non-null
     * when writing.
     */
    protected SyncRequest(Parcel in) {
        super(in);
        type = SyncTargetType.valueOf(in.readString());
        lastSyncTimestamp = in.readLong();
    }
}
