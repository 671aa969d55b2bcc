/*
 * Adds a single sync timestamp to the base service response and carries it through a Parcel.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

/**
 * Data type for sync response
 */
public class SyncResponse extends BaseServiceResponse {

    public long syncTimestamp;

    public static final Parcelable.Creator<SyncResponse> CREATOR = new SyncResponseCreator();

    public SyncResponse() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields, the same place the Parcel constructor reads it.
        dest.writeLong(syncTimestamp);
    }

    protected SyncResponse(Parcel in) {
        super(in);
        syncTimestamp = in.readLong();
    }
}
