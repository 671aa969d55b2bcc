/*
 * Parcelable.Creator for GroupGetListResponse: rebuilds one through its protected Parcel
 * constructor, or makes an array of the given size with null entries.
 */
package com.fenvovel.user.group.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class GroupGetListResponseCreator implements Parcelable.Creator<GroupGetListResponse> {
    GroupGetListResponseCreator() {
    }

    @Override
    public final GroupGetListResponse createFromParcel(Parcel parcel) {
        return new GroupGetListResponse(parcel);
    }

    @Override
    public final GroupGetListResponse[] newArray(int i) {
        return new GroupGetListResponse[i];
    }
}
