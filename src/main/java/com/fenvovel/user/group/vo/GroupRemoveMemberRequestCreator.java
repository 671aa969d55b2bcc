/*
 * Parcelable.Creator for GroupRemoveMemberRequest: rebuilds one through its protected Parcel
 * constructor, or makes an array of the given size with null entries.
 */
package com.fenvovel.user.group.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class GroupRemoveMemberRequestCreator implements Parcelable.Creator<GroupRemoveMemberRequest> {
    GroupRemoveMemberRequestCreator() {
    }

    @Override
    public final GroupRemoveMemberRequest createFromParcel(Parcel parcel) {
        return new GroupRemoveMemberRequest(parcel);
    }

    @Override
    public final GroupRemoveMemberRequest[] newArray(int i) {
        return new GroupRemoveMemberRequest[i];
    }
}
