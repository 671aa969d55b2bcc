package com.fenvovel.scout.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator for OneboxKeywordItem. It must read fields in the same order OneboxKeywordItem
 * writes them.
 */
final class OneboxKeywordItemCreator implements Parcelable.Creator {

    /**
     * Create a new instance of the Parcelable class, instantiating it
     * from the given Parcel whose data had previously been written by
     * Parcelable.writeToParcel().
     *
     * @param in The Parcel to read the object's data from.
     * @return Returns a new instance of the Parcelable class.
     */
    @Override
    public final Object createFromParcel(Parcel in) {
        // Delegates all reading to the OneboxKeywordItem parcel constructor, so field order is
        // defined there.
        return new OneboxKeywordItem(in);
    }

    /**
     * Create a new array of the Parcelable class.
     *
     * @param size Size of the array.
     * @return Returns an array of the Parcelable class, with every entry
     * initialized to null.
     */
    @Override
    public final Object[] newArray(int size) {
        return new OneboxKeywordItem[size];
    }
}
