/*
 * Parcelable.Creator for GroupGetListRequest: rebuilds one through its protected Parcel
 * constructor, or makes an array of the given size with null entries.
 */
package com.fenvovel.user.group.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class GroupGetListRequestCreator implements Parcelable.Creator<GroupGetListRequest> {
    GroupGetListRequestCreator() {
    }

    @Override
    public final GroupGetListRequest createFromParcel(Parcel parcel) {
        return new GroupGetListRequest(parcel);
    }

    @Override
    public final GroupGetListRequest[] newArray(int i) {
        return new GroupGetListRequest[i];
    }
}
