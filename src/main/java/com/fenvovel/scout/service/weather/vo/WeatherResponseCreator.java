package com.fenvovel.scout.service.weather.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A utility to construct the {@link Creator} for the Parcelable interface.
 */
final class WeatherResponseCreator
implements Parcelable.Creator
{
    /**
     * Used through WeatherResponse.CREATOR to rebuild responses from a Parcel.
     */
    @Override // Parcelable.Creator
    public final Object createFromParcel(final Parcel parcel)
    {
        return new WeatherResponse(parcel);
    }

    @Override  // Parcelable.Creator
    public final Object [] newArray(final int i)
    {
        // Returns an array of nulls of the given size, as Parcelable.Creator expects.
        return new WeatherResponse [i];
    }
}
