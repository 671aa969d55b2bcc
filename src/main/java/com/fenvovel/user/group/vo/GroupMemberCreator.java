/*
 * Parcelable.Creator for GroupMember: rebuilds one through its protected Parcel constructor, or
 * allocates an array of null entries.
 */
package com.fenvovel.user.group.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class GroupMemberCreator implements Parcelable.Creator<GroupMember> {
    GroupMemberCreator() {
    }

    @Override
    public final GroupMember createFromParcel(Parcel parcel) {
        return new GroupMember(parcel);
    }

    @Override
    public final GroupMember[] newArray(int i) {
        return new GroupMember[i];
    }
}
