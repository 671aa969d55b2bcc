package com.fenvovel.scout.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator that rebuilds CategoryNode through its package-private constructor. It also serves
 * as CategoryNode.CREATOR for nested children.
 */
final class CategoryNodeCreator implements Parcelable.Creator {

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
        // The byte marker only selects the package-visible constructor, and its value is ignored.
        return new CategoryNode(in, (byte)0);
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
        return new CategoryNode[size];
    }
}
