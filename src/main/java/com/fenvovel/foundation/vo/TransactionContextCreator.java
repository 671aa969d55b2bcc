/*
 * Parcelable factory for TransactionContext: createFromParcel defers to TransactionContext's
 * Parcel constructor, and newArray allocates a null-filled array.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class TransactionContextCreator implements Parcelable.Creator<TransactionContext> {
    @Override
    public final TransactionContext createFromParcel(Parcel source) {
        return new TransactionContext(source);
    }

    @Override
    public final TransactionContext[] newArray(int size) {
        return new TransactionContext[size];
    }
}
