/*
 * Parses one entry of the weather service reply and carries the result between processes as a
 * Parcelable. fromJsonPacket fills the response's own fields and a WeatherVo from the coord, main
 * and weather objects. The Parcel constructor reads back exactly what writeToParcel writes.
 */
package com.fenvovel.scout.service.weather.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A response from the weather service.
 */
public class WeatherResponse
extends BaseServiceResponse
{
    /**
     * Construct a {@link WeatherResponse}.
     */
    public WeatherResponse()
    {
    }

    public static final Parcelable.Creator<WeatherResponse> CREATOR = new WeatherResponseCreator(); 

    public double  temperature;    /**< The temperature. */
    private double latitude;       /**< The latitude. */
    private double longitude;      /**< The longitude. */
    public String  weatherCode;    /**< The weather code. */
    private String weatherId;      /**< The weather id. */
    public String  iconName;       /**< The icon name. */

    /**
     * Created with the response, so fromJsonPacket can fill it directly;
     * WeatherFetcher.parseWeatherList keeps only this object from each parsed entry.
     */
    public WeatherVo weatherVo = new WeatherVo();
    
    @Override // BaseServiceResponse
    public final void fromJsonPacket(final JSONObject packet)
    throws JSONException
    {
        // Each section is optional: a missing key leaves its fields untouched, and a missing inner
        // value becomes 0 or the empty string.
        if (packet.has("coord") == true) {
            JSONObject coordinatePacket = packet.getJSONObject("coord");
            if (coordinatePacket != null) {
                // The latitude.
                latitude = coordinatePacket.has("lat") == true ? coordinatePacket.getDouble("lat") : 0;
                // The longitude.
                longitude = coordinatePacket.has("lon") == true ? coordinatePacket.getDouble("lon") : 0;
                weatherVo.latitude = latitude;
                weatherVo.longitude = longitude;
            }
        }
        
        if (packet.has("main") == true) {
            JSONObject mainPacket = packet.getJSONObject("main");
            if (mainPacket != null) {
                // The temperature.
                temperature = mainPacket.has("temp") == true ? mainPacket.getDouble("temp") : 0;
                weatherVo.temperature = temperature;
            }
        }
        
        if (packet.has("weather") == true) {
            JSONArray weatherArrayPacket = packet.getJSONArray("weather");
            if (weatherArrayPacket != null) {
                // Only the first element of the weather array is read; an empty array makes
                // getJSONObject(0) throw JSONException.
                JSONObject weatherPacket = weatherArrayPacket.getJSONObject(0);
                if (weatherPacket != null) {
                    // The weather id.
                    weatherId = weatherPacket.has("id") == true ? weatherPacket.getString("id") : "";
                    // The icon name.
                    iconName = weatherPacket.has("icon") == true ? weatherPacket.getString("icon") : "";
                    weatherVo.id = weatherId;
                    weatherVo.iconName = iconName;
                    // The mapped code goes only into weatherVo; the response's own weatherCode is
                    // left unset here, and findClosest later copies it from the WeatherVo.
                    weatherVo.weatherCode = WeatherCache.getIconCode(weatherId, iconName);
                }
            }
        }
    }
    
    @Override // android.os.Parcelable
    public void writeToParcel(final Parcel out, final int flags)
    {
        // The write order must match the read order in the Parcel constructor field for field, or
        // values land in the wrong fields.
        super.writeToParcel(out, flags);
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeString(weatherId);
        out.writeDouble(temperature);
        out.writeString(weatherCode);
        out.writeString(iconName);
        out.writeParcelable(weatherVo, flags);
    }

    /**
     * Construct a {@link WeatherResponse}.
     *
     * @param in The {@link Parcel} to read the state from.
     */
    protected WeatherResponse (final Parcel in)
    {
        super(in);
        latitude    = in.readDouble();
        longitude   = in.readDouble();
        weatherId  = in.readString();
        temperature = in.readDouble();
        weatherCode = in.readString();
        iconName    = in.readString();
        weatherVo = in.readParcelable(WeatherVo.class.getClassLoader());
    }
}
