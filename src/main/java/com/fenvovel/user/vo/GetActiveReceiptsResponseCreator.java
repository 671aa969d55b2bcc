/*
 * Parcel creator for GetActiveReceiptsResponse: each read goes through the Parcel constructor, and
 * newArray returns a typed array of null slots.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class GetActiveReceiptsResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new GetActiveReceiptsResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new GetActiveReceiptsResponse[i];
    }
}
