/*
 * Parcelable factory for UserContext: createFromParcel defers to UserContext's Parcel constructor,
 * and newArray allocates a null-filled array.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class UserContextCreator implements Parcelable.Creator<UserContext> {
    @Override
    public final UserContext createFromParcel(Parcel source) {
        return new UserContext(source);
    }

    @Override
    public final UserContext[] newArray(int size) {
        return new UserContext[size];
    }
}
