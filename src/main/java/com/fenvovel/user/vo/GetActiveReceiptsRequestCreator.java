/*
 * Parcel creator for GetActiveReceiptsRequest: each read goes through the Parcel constructor, and
 * newArray returns a typed array of null slots.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class GetActiveReceiptsRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new GetActiveReceiptsRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new GetActiveReceiptsRequest[i];
    }
}
