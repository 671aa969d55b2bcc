/*
 * Unparcels Feedback objects via the Feedback(Parcel) constructor and supplies Feedback arrays of
 * length i, initially all null.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class FeedbackCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new Feedback(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new Feedback[i];
    }
}
