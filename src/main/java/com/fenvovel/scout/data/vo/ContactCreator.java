package com.fenvovel.scout.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator for Contact that reaches the private parcel constructor through the package-visible
 * overload taking a marker.
 */
final class ContactCreator implements Parcelable.Creator {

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
        // The marker value is ignored. It only picks the accessible constructor overload.
        return new Contact(in, (byte)0);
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
        return new Contact[size];
    }
}
