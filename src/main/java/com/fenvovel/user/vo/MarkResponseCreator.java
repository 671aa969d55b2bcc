/*
 * Wraps the MarkResponse(Parcel) constructor, which reads all fields; newArray returns a
 * MarkResponse array with i null entries.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a MarkResponse from a parcel; field read order must match write order.
 */
final class MarkResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new MarkResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new MarkResponse[i];
    }
}
