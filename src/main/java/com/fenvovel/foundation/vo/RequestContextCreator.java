/*
 * Parcelable factory for RequestContext: createFromParcel defers to RequestContext's Parcel
 * constructor, and newArray allocates a null-filled array.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class RequestContextCreator implements Parcelable.Creator<RequestContext> {
    @Override
    public final RequestContext createFromParcel(Parcel source) {
        return new RequestContext(source);
    }

    @Override
    public final RequestContext[] newArray(int size) {
        return new RequestContext[size];
    }
}
