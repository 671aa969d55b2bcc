package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unparcels TripExpense objects via the TripExpense(Parcel) constructor and supplies TripExpense
 * arrays of length i, initially null.
 */
final class TripExpenseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new TripExpense(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new TripExpense[i];
    }
}
