/*
 * Parcelable factory for NetworkContext: createFromParcel defers to NetworkContext's Parcel
 * constructor, and newArray allocates a null-filled array.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class NetworkContextCreator implements Parcelable.Creator<NetworkContext> {
    @Override
    public final NetworkContext createFromParcel(Parcel source) {
        return new NetworkContext(source);
    }

    @Override
    public final NetworkContext[] newArray(int size) {
        return new NetworkContext[size];
    }
}
