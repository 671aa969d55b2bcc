package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for FenvovelReceipt; the constructor must read fields in their written order.
 */
final class FenvovelReceiptCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new FenvovelReceipt(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new FenvovelReceipt[i];
    }
}
