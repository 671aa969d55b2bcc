package com.fenvovel.scout.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator for UserItem through its protected parcel constructor. Reads entity, item, then
 * detached.
 */
final class UserItemCreator implements Parcelable.Creator {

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
        // The resulting entity may be null, and getEntity then reloads it from the cache.
        return new UserItem(in);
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
        return new UserItem[size];
    }
}
