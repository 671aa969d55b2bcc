/*
 * Parcelable.Creator for GroupAddMemberResponse: rebuilds one through its protected Parcel
 * constructor, or makes an array of the given size with null entries.
 */
package com.fenvovel.user.group.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class GroupAddMemberResponseCreator implements Parcelable.Creator<GroupAddMemberResponse> {
    GroupAddMemberResponseCreator() {
    }

    @Override
    public final GroupAddMemberResponse createFromParcel(Parcel parcel) {
        return new GroupAddMemberResponse(parcel);
    }

    @Override
    public final GroupAddMemberResponse[] newArray(int i) {
        return new GroupAddMemberResponse[i];
    }
}
