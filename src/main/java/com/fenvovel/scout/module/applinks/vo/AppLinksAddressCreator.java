/*
 * Rebuilds AppLinksAddress objects from a Parcel through its Parcel constructor and makes typed
 * arrays for unmarshalling.
 */
package com.fenvovel.scout.module.applinks.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class AppLinksAddressCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new AppLinksAddress(parcel);
    }

    @Override
    public final Object[] newArray(int i)
    {
        // The array's elements start as null.
        return new AppLinksAddress[i];
    }
}
