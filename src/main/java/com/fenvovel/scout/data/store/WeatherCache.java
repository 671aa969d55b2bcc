/*
 * Saves and loads a list of WeatherVo as one JSON array string under cached_weather in the store
 * that getOpenglConfigStore returns. saveWeather turns each item into its JSON packet and commits.
 * loadWeather parses the same string back, reading lat, lon, id, temperature, weatherCode and
 * weatherIconName from each object. isEnabled returns false unconditionally.
 */
package com.fenvovel.scout.data.store;

import com.fenvovel.core.storage.PreferenceEditor;
import com.fenvovel.scout.service.weather.vo.WeatherVo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WeatherCache extends CacheBackedStore {

    private static WeatherCache INSTANCE = new WeatherCache();

    private WeatherCache() {

    }

    public static WeatherCache getInstance() {
        return INSTANCE;
    }

    @Override
    protected final PreferenceEditor getCache() {
        // The same store that the static save and load methods use.
        return DataStoreRegistry.getInstance().getOpenglConfigStore();
    }

    public static boolean isEnabled() {

        return false;
    }

    /**
     * ******************* FOR WEATHER *******************
     */
    public static void saveWeather(ArrayList<WeatherVo> data) {

        // A null or empty list stores an empty string rather than an array, and loadWeather skips
        // parsing for an empty string.
        if (data == null || data.isEmpty()) {
            DataStoreRegistry.getInstance().getOpenglConfigStore().writeString(WeatherCacheKey.cached_weather.name(), "");
            DataStoreRegistry.getInstance().getOpenglConfigStore().commit();
            return;
        }

        // Any exception while building the array is printed and nothing is written, so the
        // previously cached value stays.
        try {
            JSONArray storeArray = new JSONArray();

            for (WeatherVo weatherVo : data) {
                storeArray.put(weatherVo.toJsonPacket());
            }
            DataStoreRegistry.getInstance().getOpenglConfigStore().writeString(WeatherCacheKey.cached_weather.name(), storeArray.toString());
            DataStoreRegistry.getInstance().getOpenglConfigStore().commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list, never null, empty when nothing is stored or the text cannot be parsed;
     * 10 is only the initial capacity.
     */
    public static ArrayList<WeatherVo> loadWeather() {
        ArrayList<WeatherVo> weatherInfoList = new ArrayList<WeatherVo>(10);

        try {
            // The null default lets a missing key and an empty string both skip parsing.
            String weatherJsonStr = DataStoreRegistry.getInstance().getOpenglConfigStore().readString(WeatherCacheKey.cached_weather.name(), null);

            if (weatherJsonStr != null && !weatherJsonStr.isEmpty()) {
                JSONArray weatherJson = new JSONArray(weatherJsonStr);

                final int tCount = weatherJson.length();

                if (tCount > 0) {
                    for (int i = 0; i < tCount; i++) {
                        WeatherVo weatherInfo = new WeatherVo();
                        JSONObject weatherObj = weatherJson.getJSONObject(i);

                        if (weatherObj != null) {
                            // lat and lon are optional and become NaN when absent. id,
                            // temperature, weatherCode and weatherIconName are required: a missing
                            // one throws JSONException, which ends the load with only the items
                            // read before it.
                            weatherInfo.latitude = weatherObj.optDouble("lat");
                            weatherInfo.longitude = weatherObj.optDouble("lon");
                            weatherInfo.id = weatherObj.getString("id");
                            weatherInfo.temperature = weatherObj.getDouble("temperature");
                            weatherInfo.weatherCode = weatherObj.getString("weatherCode");
                            weatherInfo.iconName = weatherObj.getString("weatherIconName");
                        }

                        weatherInfoList.add(weatherInfo);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return weatherInfoList;
    }

    /**
     * *************** FOR WEATHER. END *****************
     */
}
