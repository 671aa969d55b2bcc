/*
 * Unparcels FeedbackTopic objects via the FeedbackTopic(Parcel) constructor and supplies
 * FeedbackTopic arrays of length i, initially null.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class FeedbackTopicCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new FeedbackTopic(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new FeedbackTopic[i];
    }
}
