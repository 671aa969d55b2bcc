/*
 * Holds one location's weather: position, temperature, reported id, icon name and mapped weather
 * code. It serializes to JSON with toJsonPacket and writes its fields to a Parcel in a fixed
 * order.
 */
package com.fenvovel.scout.service.weather.vo;

import android.os.Parcel;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Weather information.
 */
public class WeatherVo
implements JsonPacket
{
    public String id;
    public String iconName;
    public String weatherCode;
    public double latitude;
    public double longitude;
    public double temperature;
    
    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject packet = new JSONObject();
        
        // putOpt skips null values, so an unset id, weatherCode or iconName is left out of the
        // packet; iconName appears under the key weatherIconName.
        packet.putOpt("lat", latitude);
        packet.putOpt("lon", longitude);
        packet.putOpt("id", id);
        packet.putOpt("temperature", temperature);
        packet.putOpt("weatherCode", weatherCode);
        packet.putOpt("weatherIconName", iconName);
        
        return packet;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(id);
        dest.writeDouble(temperature);
        dest.writeString(weatherCode);
        dest.writeString(iconName);
    }
}
