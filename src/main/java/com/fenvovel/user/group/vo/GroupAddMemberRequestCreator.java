/*
 * Parcelable.Creator for GroupAddMemberRequest: rebuilds one through its protected Parcel
 * constructor, or makes an array of the given size with null entries.
 */
package com.fenvovel.user.group.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class GroupAddMemberRequestCreator implements Parcelable.Creator<GroupAddMemberRequest> {
    GroupAddMemberRequestCreator() {
    }

    @Override
    public final GroupAddMemberRequest createFromParcel(Parcel parcel) {
        return new GroupAddMemberRequest(parcel);
    }

    @Override
    public final GroupAddMemberRequest[] newArray(int i) {
        return new GroupAddMemberRequest[i];
    }
}
