/*
 * Asks for a sync of one target type since a given time, on top of the base user request. Only
 * type and lastSyncTimestamp are added to the parcel after the base fields, in the order the
 * Parcel constructor reads them, so the copied id and token fields are not carried through a
 * parcel.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class SyncRequest extends BaseUserRequest {

    public SyncTargetType type;
    public long lastSyncTimestamp;

    public static final Parcelable.Creator<SyncRequest> CREATOR = new SyncRequestCreator();

    /**
     * Copies of the device id, user id and secure token; copyAliasesToFields fills
     * them from the context and secureToken.
     */
    public String deviceId;
    public String userId;
    public String token;

    public SyncRequest(){}

    @Override
    public void copyAliasesToFields() {
        super.copyAliasesToFields();
        // Each id is copied only when its part of the context exists, so a missing context leaves
        // the previous value in place; token is always overwritten, even with null.
        if (context != null && context.deviceContext != null)
            deviceId = context.deviceContext.deviceUid;
        if (context != null && context.userContext != null)
            userId = context.userContext.userId;
        token = secureToken;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(type.name());
        dest.writeLong(lastSyncTimestamp);
    }

    protected SyncRequest(Parcel in) {
        super(in);
        type = SyncTargetType.valueOf(in.readString());
        lastSyncTimestamp = in.readLong();
    }
}
