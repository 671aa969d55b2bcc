package com.fenvovel.scout.service.weather.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceRequest;

import org.json.JSONObject;

/**
 * A request to fetch weather conditions.
 */
public class WeatherRequest
extends BaseServiceRequest
{
    /**
     * Construct a {@link WeatherRequest}.
     */
    public WeatherRequest()
    {
    }

    /**
     * Android looks up this field by name to recreate requests from a Parcel.
     */
    public static final Parcelable.Creator<WeatherRequest> CREATOR = new WeatherRequestCreator(); 
    
    public double  latitude;    /**< The latitude. */
    public double  longitude;   /**< The longitude. */
    public boolean metric;      /**< The flag indicated wetherh to get the weather data in metric units. */

    @Override // com.fenvovel.foundation.vo.BaseServiceRequest
    public JSONObject toJsonPacket()
    {
        // JSONException from put is rethrown unchecked so the override keeps its signature.
        try {
            JSONObject packet = super.toJsonPacket();
            packet.put("lat", latitude);
            packet.put("lon", longitude);
            packet.put("isMetric", metric);
            return packet;
        }

        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // android.os.Parcelable
    public void writeToParcel(final Parcel out, final int flags)
    {
        super.writeToParcel(out, flags);
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        // The flag is written as an int; the Parcel constructor reads any positive value back as
        // true.
        out.writeInt(metric ? 1 : 0);
    }

    
    /**
     * Construct a {@link WeatherRequest}.
     *
     * @param in The {@link Parcel} to read the state from.
     */
    protected WeatherRequest (final Parcel in)
    {
        // Fields must be read in the same order writeToParcel writes them, after the superclass
        // state.
        super(in);
        latitude  = in.readDouble();
        longitude = in.readDouble();
        metric    = in.readInt() > 0;
    }

    /**
     * Rethrows the given throwable without it having to be declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T
    {
        // The cast is unchecked, so the original throwable propagates unchanged even though it is
        // not declared.
        throw (T) thrown;
    }
}
